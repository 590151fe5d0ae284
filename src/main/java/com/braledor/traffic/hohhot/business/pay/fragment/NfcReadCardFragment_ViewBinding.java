package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.RechargeStateImageView;

/**
 * Binds NfcReadCardFragment's four view fields and routes clicks on the failed-write tip to
 * onViewClicked. unbind reverses each step.
 */
public class NfcReadCardFragment_ViewBinding implements Unbinder {
  private NfcReadCardFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View writeFailedTipsView;

  @UiThread
  public NfcReadCardFragment_ViewBinding(final NfcReadCardFragment target, View source) {
    this.target = target;

    View view;
    target.mRechargeStateImageView = Utils.findRequiredViewAsType(source, R.id.include_recharge_state_image, "field 'mRechargeStateImageView'", RechargeStateImageView.class);
    // One lookup serves both the field and the click method, which is why the error label names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_write_failed_tips, "field 'mWriteFailedTips' and method 'onViewClicked'");
    target.mWriteFailedTips = Utils.castView(view, R.id.tv_write_failed_tips, "field 'mWriteFailedTips'", TextView.class);
    writeFailedTipsView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so the detail screen is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWriteCardTips = Utils.findRequiredViewAsType(source, R.id.tv_write_card_tips, "field 'mWriteCardTips'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_stick_card, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcReadCardFragment target = this.target;
    // Calling unbind a second time throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeStateImageView = null;
    target.mWriteFailedTips = null;
    target.mWriteCardTips = null;
    target.mImageView = null;

    // Removing the listener means the view no longer holds the closure that references the
    // fragment.
    writeFailedTipsView.setOnClickListener(null);
    writeFailedTipsView = null;
  }
}
