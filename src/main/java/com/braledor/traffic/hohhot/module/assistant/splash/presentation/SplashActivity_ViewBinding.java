/*
 * Binds the splash activity's picture view and countdown skip button from the layout, and clears
 * them again. The one-argument constructor looks the views up in the window's decor view. unbind
 * nulls both fields and drops the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.CountSkipTimerButton;

public class SplashActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view with that id exists or if it has another type.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.btnTimer = Utils.findRequiredViewAsType(source, R.id.btn_timer, "field 'btnTimer'", CountSkipTimerButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv = null;
        target.btnTimer = null;
    }
}
