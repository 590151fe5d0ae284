/*
 * Base callback for enveloped responses, driven by HttpClient2. handleResult splits server replies
 * on isSuccess. onError turns a thrown error into a BaseHttpModel of its own, so subclasses see
 * both kinds of failure through onFailure.
 */
package com.braledor.traffic.hohhot.common.http;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.business.account.activity.GlobalShowDialogActivity;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.braledor.traffic.hohhot.global.AppPrefs;

import retrofit2.adapter.rxjava.HttpException;

public abstract class HttpCallback<M extends BaseHttpModel> {

    /**
     * On success AppPrefs.extendTokenExpiry runs before onSuccess; failures leave it alone.
     */
    void handleResult(M model) {
        if (model.isSuccess()) {
            AppPrefs.extendTokenExpiry();
            onSuccess(model);
        } else {
            onFailure(model);
        }
    }


    public abstract void onSuccess(M model);

    public abstract void onFailure(BaseHttpModel model);

    /**
     * A non-HTTP error gives result null and the message "network error". An HttpException gives
     * its message and status, for example "401". onFailure is called directly, so isSuccess is not
     * consulted. After it, a "401" opens GlobalShowDialogActivity with the application context.
     */
    void onError(Throwable e) {
        BaseHttpModel model = new BaseHttpModel();
        model.setMsg("network error");
        if (e instanceof HttpException) {
            model.setMsg(e.getMessage());
            model.setResult(String.valueOf(((HttpException) e).code()));
        }

        onFailure(model);
        if (TextUtils.equals(model.getResult(), BaseHttpModel.CODE_UNAUTHORIZED)) {
            GlobalShowDialogActivity.start(AppConfig.getAppContext());
        }
    }
}
