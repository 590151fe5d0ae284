/*
 * An ApiObserver calls showLoading from onStart, dismissLoading from onError and onComplete, and
 * showToast from its default error handling; each call checks the screen for null, so an observer
 * built without one shows nothing.
 */
package com.zalnerix.rxretrohttp.subscriber;

import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;

/**
 * Holds an observer's screen (may be null) and its options, and forwards the loading and toast
 * calls to it.
 */
public class ApiActionDelegate {

    private static final String LOADING_TEXT = "加载中...";

    private final IBaseApiAction apiAction;
    private final boolean canCache;
    private final boolean showDialog;
    private final boolean isList;

    public ApiActionDelegate(IBaseApiAction apiAction, boolean canCache, boolean showDialog, boolean isList) {
        this.apiAction = apiAction;
        this.canCache = canCache;
        this.showDialog = showDialog;
        this.isList = isList;
    }

    public IBaseApiAction getApiAction() {
        return apiAction;
    }

    public boolean isCanCache() {
        return canCache;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isList() {
        return isList;
    }

    /**
     * Guarded by the same showDialog check as dismissLoading, so a dialog is only dismissed where
     * one was shown.
     */
    void showLoading() {
        if (apiAction != null && showDialog) {
            apiAction.showLoading(LOADING_TEXT);
        }
    }

    void dismissLoading() {
        if (apiAction != null && showDialog) {
            apiAction.dismissLoading();
        }
    }

    /**
     * A null message is dropped rather than passed to the screen.
     */
    void showToast(String message) {
        if (apiAction != null && message != null) {
            apiAction.showToast(message);
        }
    }
}
