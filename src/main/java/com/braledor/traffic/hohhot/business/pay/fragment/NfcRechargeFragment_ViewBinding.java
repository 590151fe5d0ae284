/*
 * Binds NfcRechargeFragment's five layout fields by id and sends recharge button clicks to
 * onViewClicked through ButterKnife's debouncing listener, so a quick double tap does not create
 * two orders. The button itself is not stored on the fragment. It is kept in rechargeButtonView
 * only so unbind can detach its listener. unbind nulls the fields and releases the button, and it
 * throws if it is called twice.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeCardInfoLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargeStateImageView;

/**
 * Holds the fragment only between construction and unbind.
 */
public class NfcRechargeFragment_ViewBinding implements Unbinder {
  private NfcRechargeFragment target;

  private View rechargeButtonView;

  @UiThread
  public NfcRechargeFragment_ViewBinding(final NfcRechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mRechargeCardInfo = Utils.findRequiredViewAsType(source, R.id.include_recharge_card_info, "field 'mRechargeCardInfo'", RechargeCardInfoLayout.class);
    target.mRechargeStateImageView = Utils.findRequiredViewAsType(source, R.id.include_recharge_state_image, "field 'mRechargeStateImageView'", RechargeStateImageView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.recharge_card_number, "field 'mItemLayout'", PayManageChannelItemLayout.class);
    target.mAmountsLayout = Utils.findRequiredViewAsType(source, R.id.include_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.ll_pay_model, "field 'mPayChannel'", RechargePayChannelListLayout.class);
    // A missing btn_recharge makes binding fail, and the error label names the click method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NfcRechargeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeCardInfo = null;
    target.mRechargeStateImageView = null;
    target.mItemLayout = null;
    target.mAmountsLayout = null;
    target.mPayChannel = null;

    // Clearing the listener drops the button's reference to the fragment's click handler.
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
