/*
 * Checks the mobile number, then sends the card query through the repository and opens the
 * returned URL in a web page. The view supplies the toasts and the context, and is handed to the
 * request composition together with the repository observable. The repository is created once per
 * presenter and reused for every apply call.
 */
package com.braledor.traffic.hohhot.module.card.apply.mvp;

import android.text.TextUtils;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.card.apply.CardQueryResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.module.card.apply.data.repository.ApplyCardFragmentRepositoryImpl;
import com.braledor.traffic.hohhot.module.card.apply.data.repository.IApplyCardFragmentRepository;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class ApplyCardFragmentPresenter extends ApplyCardFragmentContract.Presenter {

    private IApplyCardFragmentRepository repository;

    public ApplyCardFragmentPresenter(ApplyCardFragmentContract.View view) {
        super(view);
        // The repository is built here and not injected, so each presenter has its own instance.
        repository = new ApplyCardFragmentRepositoryImpl();
    }

    @Override
    public void applyCard(String mobile, String cardId, String type) {
        // Empty numbers or numbers under 11 characters stop here and no request is sent, e.g.
        // "1381234" (7 characters) is rejected. Numbers of 11 or more characters pass.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            view.showToast(R.string.input_eleven_phone_number);
            return;
        }

        RxRetroHttp.composeRequest(repository.queryCard(mobile, cardId, type), view).
                subscribe(new TApiObserver<CardQueryResponse>(view, true, true, true) {
                    @Override
                    protected void success(CardQueryResponse response) {
                        handleResponse(response);
                    }

                    protected void handleResponse(CardQueryResponse response) {
                        // The response URL is passed on as returned; a new H5Activity is started
                        // from the view's context on each success.
                        H5Activity.startWithUrl(view.getContext(), response.getUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then a fixed failure
                        // toast is shown for every kind of error.
                        super.onError(e);
                        e.printStackTrace();
                        view.showToast("证件信息提交失败");
                    }
                });
    }
}
