/*
 * Adds one error rule to the library's API observer. Each of the four constructors forwards its
 * arguments unchanged, so onError is the only behaviour that differs from the parent.
 */
package com.braledor.traffic.lib.common.http;

import com.zalnerix.rxretrohttp.exception.ApiException;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.zalnerix.rxretrohttp.subscriber.ApiObserver;
import com.braledor.traffic.domain.router.Navigation;

/**
 * 重写onError方法,加入对401的统一处理
 *
 */
public abstract class TApiObserver<T> extends ApiObserver<T> {
    public TApiObserver() {
        super();
    }

    public TApiObserver(IBaseApiAction apiAction, boolean canCache, boolean showDialog, boolean isList) {
        super(apiAction,canCache,showDialog,isList);
    }

    public TApiObserver(IBaseApiAction apiAction, boolean canCache, boolean showDialog) {
        super(apiAction,canCache,showDialog);
    }

    public TApiObserver(IBaseApiAction apiActionner) {
        super(apiActionner);
    }

    @Override
    public void onError(Throwable throwable) {

        // The code is compared as the string "401". On a match, the unauthorized screen opens with
        // the API action's context, or with null when there is no action. The method then returns,
        // so the parent's error handling does not run.
        if (throwable instanceof ApiException && "401".equals(((ApiException) throwable).getCode())) {
            Navigation.navigateToUnauthorized(mApiActionDelegate.getApiAction() == null ? null : mApiActionDelegate.getApiAction().getContext(), null);
            return;
        }

        super.onError(throwable);
    }
}
