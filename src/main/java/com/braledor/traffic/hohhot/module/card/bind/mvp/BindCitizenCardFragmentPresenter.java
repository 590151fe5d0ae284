/*
 * Validates the binding form, sends requests through the repository and turns their results into
 * view calls. Each public method checks its input first and on failure only shows a toast and
 * returns; otherwise it composes the repository Observable with the view and subscribes a
 * TApiObserver whose success callback hands the ApiResult to handleResult or handleBindResult.
 */
package com.braledor.traffic.hohhot.module.card.bind.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.blankj.utilcode.util.RegexUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.card.bind.data.repository.BindCitizenCardFragmentRepositoryImpl;
import com.braledor.traffic.hohhot.module.card.bind.data.repository.IBindCitizenCardFragmentRepository;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

/**
 * 描述：市民卡绑定-交互逻辑层
 */

public class BindCitizenCardFragmentPresenter extends BindCitizenCardFragmentContract.Presenter {

    private IBindCitizenCardFragmentRepository repository;


    public BindCitizenCardFragmentPresenter(BindCitizenCardFragmentContract.View view) {
        super(view);
        repository = new BindCitizenCardFragmentRepositoryImpl();
    }

    @Override
    @SuppressLint("CheckResult")
    public void sendVerifyCode(String phoneNumber) {
        // Only a number that passes the simple mobile check is sent; an empty field fails it, so
        // just the wrong-number toast appears and no request is made.
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            view.showToast(R.string.wrong_phone_number);
            return;
        }
        RxRetroHttp.composeRequest(repository.sendVerifyCode(phoneNumber), view)
                .subscribe(new TApiObserver(view, true, true, true) {
                    @Override
                    protected void success(Object message) {
                        BindCitizenCardFragmentPresenter.this.handleResult((ApiResult) message);
                    }
                });
    }

    @Override
    public void bindCard(String citizenId, String phoneNumber, String verificationCode, String idNumber) {
        // The checks run in this order and stop at the first empty field: with the card id and the
        // phone both empty, only the card-id toast shows.
        if (TextUtils.isEmpty(citizenId)) {
            view.showToast(R.string.city_card_id_hint);
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            view.showToast(R.string.city_card_password_hint);
            return;
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showToast(R.string.input_phone_number);
            return;
        }
        RxRetroHttp.composeRequest(repository.bindCard(citizenId, phoneNumber, verificationCode, idNumber), view)
                .subscribe(new TApiObserver(view, true, true, true) {
                    @Override
                    protected void success(Object message) {
                        BindCitizenCardFragmentPresenter.this.handleBindResult((ApiResult) message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs the observer's own error handling first, and the bind-failed
                        // toast follows it.
                        super.onError(e);
                        BindCitizenCardFragmentPresenter.this.view.showToast(R.string.city_card_state_bind_failed);
                    }
                });
    }

    protected void handleResult(ApiResult result) {
        // A result that is not successful leaves the view unchanged here, so the countdown starts
        // only after a confirmed send.
        if (result.isSuccess()) {
            view.showToast(R.string.verify_code_send_success);
            view.startCountDown();
        }
    }

    protected void handleBindResult(ApiResult result) {
        // Posts on the shared bus under this tag before closing, so its subscribers learn of the
        // new binding.
        RxBusFactory.getBus().post("citizen_state_change_notify", "success");
        view.showToast(R.string.city_card_state_bind_success);
        view.finish();
    }
}
