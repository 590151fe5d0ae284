/*
 * Runs an unbind for the card id typed on screen. The repository's Observable is composed with the
 * view by RxRetroHttp and subscribed with a TApiObserver. Only the success path is handled here:
 * it clears the saved card, posts a change event and asks the view for a confirmation dialog.
 * Failures are left to TApiObserver.
 */
package com.braledor.traffic.hohhot.module.card.unbind.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.card.unbind.data.repository.IUnbindCitizenCardRepository;
import com.braledor.traffic.hohhot.module.card.unbind.data.repository.UnbindCitizenCardRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.braledor.traffic.lib.common.utils.RxBusFactory;

import io.reactivex.Observable;

public class UnbindCitizenCardPresenter extends UnbindCitizenCardContract.Presenter {

    private IUnbindCitizenCardRepository repository;

    public UnbindCitizenCardPresenter(UnbindCitizenCardContract.View view) {
        super(view);
        // The repository is created per presenter rather than passed in.
        this.repository = new UnbindCitizenCardRepositoryImpl();
    }

    @Override
    public void unbindCard(String citizenCard) {
        Observable<ApiResult>  observable = repository.unbindCard(citizenCard);
        RxRetroHttp.composeRequest(observable, view)
                .subscribe(new TApiObserver<ApiResult>(view, true, true, true){

                    @Override
                    protected void success(ApiResult result) {
                        // Delegates to onUnbindSuccess, which keeps the local updates in one
                        // method.
                        onUnbindSuccess(result);
                    }

                    // Runs only on a successful response. The stored card is cleared and the
                    // change is broadcast before the dialog, so other screens already see the
                    // unbound state. The screen closes when the dialog is confirmed.
                    protected void onUnbindSuccess(ApiResult result){
                        // 本地操作
                        SharedPreferenceConfig.saveCitizenCard(null);
                        // Listeners must use these exact strings to react to the unbind.
                        RxBusFactory.get().post("citizen_state_change_notify", "success");

                        // 显示解绑成功提示框
                        view.showDialog(R.string.city_card_state_unbind_success);
                    }
                });
    }
}
