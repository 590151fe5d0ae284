/*
 * Binds and releases CommonDialog's four TextView fields for ButterKnife. The constructor looks up
 * each view by id in the source view and stores it on the target, and unbind sets them back to
 * null.
 */
package com.braledor.traffic.hohhot.common.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has a different type, and the
        // quoted field name appears in that error.
        target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
        target.mTvDialogTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title_tips, "field 'mTvDialogTitleTips'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above.
        this.target = null;

        target.mTvDialogTitle = null;
        target.mTvDialogTitleTips = null;
        target.mTvCancel = null;
        target.mTvOk = null;
    }
}
