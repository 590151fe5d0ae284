/*
 * Common base for the app's activities. onCreate sets the layout from getLayoutId, stores the
 * activity in currentActivity and starts a BaseActivityDelegate. The delegate then follows the
 * lifecycle callbacks and shows or hides the loading dialog. The class also hides the soft
 * keyboard when a touch lands outside the focused EditText, and swaps fragments into a container.
 */
package com.braledor.traffic.lib.common.activity;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalnerix.base.activity.BaseActivity;
import com.braledor.traffic.lib.common.BaseConstants;
import com.braledor.traffic.lib.common.base.delegate.BaseActivityDelegate;

/**
 * Activity基类
 */
public abstract class TBaseActivity extends BaseActivity {

    /**
     * Set in onCreate and nulled in onDestroy; subclasses use it as their Context and test it for
     * null to skip work after destruction.
     */
    protected TBaseActivity currentActivity;

    private BaseActivityDelegate activityDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here, so subclasses find their views once super.onCreate
        // returns.
        setContentView(getLayoutId());
        currentActivity = this;

        activityDelegate = new BaseActivityDelegate(this);
        activityDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityDelegate.onPause();
    }

    /**
     * 实现点击空白处关闭键盘的功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On touch-down outside the focused text field the keyboard is hidden; the event is
            // still dispatched normally afterwards.
            if (activityDelegate.isTouchOutsideEditText(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showLoading(String msg) {
        activityDelegate.showLoading(msg);
    }

    @Override
    public void showLoading(int res) {
        activityDelegate.showLoading(res);
    }

    @Override
    public void dismissLoading() {
        activityDelegate.hideLoading();
    }

    @Override
    protected void onDestroy() {
        activityDelegate.onDestroy();
        // Nulled before super.onDestroy, so callbacks that check it, such as
        // TBaiduActivity.onReceiveLocation, stop early.
        currentActivity = null;
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected NfcAdapter getNfcAdapter() {
        return activityDelegate.getNfcAdapter();
    }

    @Override
    public void setEnableButton(boolean isEnable) {
    }

    protected void showFragment(Fragment fragment, int targetFragmentContainerId) {
        showFragment(fragment, null, false, targetFragmentContainerId);
    }

    protected void showFragment(Fragment fragment, Bundle bundle, boolean backStack, int targetFragmentContainerId) {
        // Nothing happens while finishing or with a null fragment; a null bundle keeps the
        // fragment's current arguments.
        if (isFinishing() || fragment == null) {
            return;
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container; when backStack is true, Back
        // brings it back.
        transaction.replace(targetFragmentContainerId, fragment);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss commits even after the state is saved, where commit would throw;
        // the change can then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityDelegate.onNewIntent(intent);
    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected String getBundleKey() {
        return BaseConstants.JUMP_BUNDLE;
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected int getPageOffset() {
        return 0;
    }
}
