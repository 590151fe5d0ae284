/*
 * Binds PayModeDetailActivity's four detail rows and its close_sign text view from the layout, and
 * routes clicks on close_sign to onViewClicked. unbind clears every bound field, removes the click
 * listener, and may be called only once.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.pay.manage.widgets.PayChannelDetailItemLayout;

public class PayModeDetailActivity_ViewBinding implements Unbinder {
  private PayModeDetailActivity activity;

  /**
   * Kept so that unbind can remove the click listener registered on it.
   */
  private View closeSignView;

  @UiThread
  public PayModeDetailActivity_ViewBinding(PayModeDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayModeDetailActivity_ViewBinding(final PayModeDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // One lookup serves both the mCloseSign field and the click handler.
    view = Utils.findRequiredView(source, R.id.close_sign, "field 'mCloseSign' and method 'onViewClicked'");
    // Throws if the view found is not a TextView.
    activity.mCloseSign = Utils.castView(view, R.id.close_sign, "field 'mCloseSign'", TextView.class);
    closeSignView = view;
    // Butter Knife's debouncing listener drops a click that follows another too quickly, so
    // repeated taps do not open several dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked();
      }
    });
    // Each row must exist and be a PayChannelDetailItemLayout, or binding throws.
    activity.mPayChannelItem = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mPayChannelItem'", PayChannelDetailItemLayout.class);
    activity.mSignAccountItem = Utils.findRequiredViewAsType(source, R.id.sign_account, "field 'mSignAccountItem'", PayChannelDetailItemLayout.class);
    activity.mMerchantItem = Utils.findRequiredViewAsType(source, R.id.sign_merchant, "field 'mMerchantItem'", PayChannelDetailItemLayout.class);
    activity.mSignDataItem = Utils.findRequiredViewAsType(source, R.id.sign_data, "field 'mSignDataItem'", PayChannelDetailItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayModeDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mCloseSign = null;
    activity.mPayChannelItem = null;
    activity.mSignAccountItem = null;
    activity.mMerchantItem = null;
    activity.mSignDataItem = null;

    // Removing the listener stops a late click from calling into the activity after unbind.
    closeSignView.setOnClickListener(null);
    closeSignView = null;
  }
}
