package com.zalnerix.rxretrohttp.subscriber;

import com.zalnerix.rxretrohttp.exception.ApiException;
import com.zalnerix.rxretrohttp.func.ExceptionHandleFunc;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.zalnerix.rxretrohttp.util.ApiHttpLog;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of a request. Values go to {@link #success(Object)}; an ApiException with code
 * DATA_NULL (success without data) goes to {@link #dataNull()}, any other error to
 * {@link #error(Throwable)}, which by default shows the error's message on the screen.
 * With showDialog the screen's loading dialog is shown from start to end.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    protected ApiActionDelegate mApiActionDelegate;

    public ApiObserver() {
        this(null, false, false, false);
    }

    public ApiObserver(IBaseApiAction apiAction) {
        this(apiAction, false, false, false);
    }

    public ApiObserver(IBaseApiAction apiAction, boolean canCache, boolean showDialog) {
        this(apiAction, canCache, showDialog, false);
    }

    public ApiObserver(IBaseApiAction apiAction, boolean canCache, boolean showDialog, boolean isList) {
        mApiActionDelegate = new ApiActionDelegate(apiAction, canCache, showDialog, isList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mApiActionDelegate.showLoading();
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable throwable) {
        mApiActionDelegate.dismissLoading();
        if (throwable instanceof ApiException
                && ApiException.DATA_NULL.equals(((ApiException) throwable).getCode())) {
            dataNull();
        } else {
            error(throwable);
        }
    }

    @Override
    public void onComplete() {
        mApiActionDelegate.dismissLoading();
        complete();
    }

    protected abstract void success(T data);

    protected void error(Throwable throwable) {
        ApiHttpLog.e(throwable);
        mApiActionDelegate.showToast(ExceptionHandleFunc.handleException(throwable).getMessage());
    }

    /**
     * The server answered success without data.
     */
    protected void dataNull() {
    }

    protected void complete() {
    }
}
