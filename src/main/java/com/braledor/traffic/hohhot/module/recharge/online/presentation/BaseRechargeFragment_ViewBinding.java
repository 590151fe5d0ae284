/*
 * Connects a BaseRechargeFragment to its inflated views through Butter Knife. The constructor
 * looks up the pay channel list, the amounts layout and the recharge button by id, and routes
 * button clicks to onRechargeClicked; unbind reverses all of this.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargePayChannelListLayout;

public class BaseRechargeFragment_ViewBinding implements Unbinder {
  private BaseRechargeFragment target;

  private View rechargeButtonView;

  @UiThread
  public BaseRechargeFragment_ViewBinding(final BaseRechargeFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so the layout must
    // contain all three ids.
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay_channel_list, "field 'mListLayout'", RechargePayChannelListLayout.class);
    target.mAmountsLayout = Utils.findRequiredViewAsType(source, R.id.include_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onRechargeClicked'");
    // Kept so that unbind can remove the click listener later.
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRechargeFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLayout = null;
    target.mAmountsLayout = null;

    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
