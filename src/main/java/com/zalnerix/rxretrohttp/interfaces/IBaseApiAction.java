/*
 * Callbacks a screen supplies to API calls: toast and loading feedback, button enabling, a
 * Context, and an RxLifecycle transformer for binding streams.
 */
package com.zalnerix.rxretrohttp.interfaces;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IBaseApiAction {

    void showToast(String txt);

    void showToast(int txt);

    void showLoading(int txt);

    void showLoading(String txt);

    void dismissLoading();

    Context getContext();

    void setEnableButton(boolean enable);

    <T> LifecycleTransformer<T> getLifecycleTransformer();
}
