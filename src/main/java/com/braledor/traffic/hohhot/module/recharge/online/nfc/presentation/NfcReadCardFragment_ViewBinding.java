/*
 * Binds the NfcReadCardFragment's four views from its inflated layout and attaches the click
 * handler for the write-failed tip. unbind clears those references and the listener. It can run
 * only once per binding.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeStateImageView;

public class NfcReadCardFragment_ViewBinding implements Unbinder {
    private NfcReadCardFragment target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View viewWriteFailedTips;

    @UiThread
    public NfcReadCardFragment_ViewBinding(final NfcReadCardFragment target, View source) {
        this.target = target;

        View view;
        target.mRechargeStateImageView = Utils.findRequiredViewAsType(source, R.id.include_recharge_state_image, "field 'mRechargeStateImageView'", RechargeStateImageView.class);
        // One lookup serves both the field and the click binding, so the view must exist and be a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_write_failed_tips, "field 'mWriteFailedTips' and method 'onViewClicked'");
        target.mWriteFailedTips = Utils.castView(view, R.id.tv_write_failed_tips, "field 'mWriteFailedTips'", TextView.class);
        viewWriteFailedTips = view;
        // The debouncing listener drops clicks that follow too closely on an earlier one, so
        // onViewClicked is not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mWriteCardTips = Utils.findRequiredViewAsType(source, R.id.tv_write_card_tips, "field 'mWriteCardTips'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_stick_card, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NfcReadCardFragment target = this.target;
        // A second unbind fails here because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRechargeStateImageView = null;
        target.mWriteFailedTips = null;
        target.mWriteCardTips = null;
        target.mImageView = null;

        // Detaching the listener removes its reference to the fragment through the captured
        // target.
        viewWriteFailedTips.setOnClickListener(null);
        viewWriteFailedTips = null;
    }
}
