package com.zalnerix.base.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty callbacks, so callers override only what they need. Errors are printed.
 */
public class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
