/*
 * Connects PayModeDetailFragment's five views from the layout and routes taps on the close-sign
 * text to onViewClicked. The clickable view is kept in its own field so unbind can remove its
 * listener as well as clear the fragment's fields.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.PayChannelDetailItemLayout;

public class PayModeDetailFragment_ViewBinding implements Unbinder {
  private PayModeDetailFragment target;

  private View closeSignView;

  @UiThread
  public PayModeDetailFragment_ViewBinding(final PayModeDetailFragment target, View source) {
    this.target = target;

    View view;
    // The close-sign view is both a field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.close_sign, "field 'mCloseSign' and method 'onViewClicked'");
    target.mCloseSign = Utils.castView(view, R.id.close_sign, "field 'mCloseSign'", TextView.class);
    closeSignView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on a previous
    // one, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mPayChannelItem = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannelItem'", PayChannelDetailItemLayout.class);
    target.mSignAccountItem = Utils.findRequiredViewAsType(source, R.id.sign_account, "field 'mSignAccountItem'", PayChannelDetailItemLayout.class);
    target.mMerchantItem = Utils.findRequiredViewAsType(source, R.id.sign_merchant, "field 'mMerchantItem'", PayChannelDetailItemLayout.class);
    target.mSignDataItem = Utils.findRequiredViewAsType(source, R.id.sign_data, "field 'mSignDataItem'", PayChannelDetailItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayModeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseSign = null;
    target.mPayChannelItem = null;
    target.mSignAccountItem = null;
    target.mMerchantItem = null;
    target.mSignDataItem = null;

    // Removing the listener stops a later tap from calling into a fragment that has been unbound.
    closeSignView.setOnClickListener(null);
    closeSignView = null;
  }
}
