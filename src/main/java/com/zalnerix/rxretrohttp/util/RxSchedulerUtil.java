/*
 * Supplies ObservableTransformers for compose that subscribe and unsubscribe the upstream on the
 * io scheduler and deliver results on the Android main thread. apiIoToMain also hands errors to
 * ExceptionHandleFunc, and the action overload can bind the stream to a lifecycle.
 */
package com.zalnerix.rxretrohttp.util;

import com.zalnerix.rxretrohttp.func.ExceptionHandleFunc;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulerUtil {

    /**
     * onErrorResumeNext replaces an error with the Observable that ExceptionHandleFunc returns,
     * after the switch to the main thread.
     */
    public static <T> ObservableTransformer<T, T> apiIoToMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ExceptionHandleFunc<T>());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain(IBaseApiAction action) {
        return upstream -> {
            Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // A null action, or one returning a null transformer, leaves the stream unbound.
            LifecycleTransformer<T> transformer = action == null ? null : action.getLifecycleTransformer();
            // Bind to the lifecycle only when one is available
            return transformer != null ? observable.compose(transformer) : observable;
        };
    }

}
