/*
 * Connects RechargeDetailFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. Taps on both
 * buttons are routed to onViewClicked through debouncing listeners that drop rapid repeat clicks.
 * unbind reverses all of this.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayChannelDetailItemLayout;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
  private RechargeDetailFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View rechargeButtonView;

  private View refundButtonView;

  @UiThread
  public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a renamed id fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mRecharge'", TextView.class);
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mRefund' and method 'onViewClicked'");
    target.mRefund = Utils.castView(view, R.id.tv_refund, "field 'mRefund'", TextView.class);
    refundButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.recharge_card_number, "field 'mCardNumber'", PayChannelDetailItemLayout.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.recharge_order_number, "field 'mOrderNumber'", PayChannelDetailItemLayout.class);
    target.mOrderDate = Utils.findRequiredViewAsType(source, R.id.recharge_order_date, "field 'mOrderDate'", PayChannelDetailItemLayout.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.recharge_card_type, "field 'mCardType'", PayChannelDetailItemLayout.class);
    target.mOrderAmounts = Utils.findRequiredViewAsType(source, R.id.recharge_order_amounts, "field 'mOrderAmounts'", PayChannelDetailItemLayout.class);
    target.mPayChannel = Utils.findRequiredViewAsType(source, R.id.recharge_pay_channel, "field 'mPayChannel'", PayChannelDetailItemLayout.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.recharge_order_state, "field 'mOrderState'", PayChannelDetailItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailFragment target = this.target;
    // A second unbind fails loudly instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecharge = null;
    target.mRefund = null;
    target.mCardNumber = null;
    target.mOrderNumber = null;
    target.mOrderDate = null;
    target.mCardType = null;
    target.mOrderAmounts = null;
    target.mPayChannel = null;
    target.mOrderState = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment, so a
    // view that outlives the binding does not keep the fragment reachable.
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
  }
}
