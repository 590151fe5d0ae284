package com.zalnerix.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zalnerix.rxretrohttp.interfaces.IBaseApiAction;

import icepick.Icepick;

/**
 * Activity base: ARouter injection and Icepick state, lifecycle-bound requests and toasts.
 * Subclasses set their own layout and bind their views.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseApiAction {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routed extras are injected first, then fields saved by Icepick are restored over them.
        ARouter.getInstance().inject(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        initExtras();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setEnableButton(boolean enable) {
    }

    @Override
    public <T> LifecycleTransformer<T> getLifecycleTransformer() {
        // Requests end when the activity is destroyed.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Reads the starting intent's extras; called at the end of onCreate's base part.
     */
    protected abstract void initExtras();

    /**
     * Key of the bundle extra this screen is started with.
     */
    protected abstract String getBundleKey();

    protected abstract int getPageSize();

    protected abstract int getPageOffset();
}
