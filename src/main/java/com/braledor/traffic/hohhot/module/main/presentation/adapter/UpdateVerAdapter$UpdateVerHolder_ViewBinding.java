/*
 * Binds the tip text view of an update-version list row and releases it again. The constructor
 * finds the required view by id inside the row and stores it on the holder, and unbind clears it.
 */
package com.braledor.traffic.hohhot.module.main.presentation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

/**
 * 版本更新
 */

public class UpdateVerAdapter$UpdateVerHolder_ViewBinding implements Unbinder {
    private UpdateVerAdapter.UpdateVerHolder target;

    @UiThread
    public UpdateVerAdapter$UpdateVerHolder_ViewBinding(UpdateVerAdapter.UpdateVerHolder target,
                                                              View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateVerAdapter.UpdateVerHolder target = this.target;
        // unbind nulls target on its first run, so a second call on the same binding fails here
        // instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTips = null;
    }
}
