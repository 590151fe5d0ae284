/*
 * Fills seven of RechargeBluetoothFragment's view fields from the layout. Taps on the recharge
 * button, the sign-mine text and the search control all go to the fragment's single onViewClicked,
 * which tells them apart by view ID. Each clickable view is also held here, including the search
 * control, which the fragment has no field for, so unbind can detach its listener.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;

public class RechargeBluetoothFragment_ViewBinding implements Unbinder {
  private RechargeBluetoothFragment target;

  private View rechargeButtonView;

  private View signMineView;

  private View searchView;

  @UiThread
  public RechargeBluetoothFragment_ViewBinding(final RechargeBluetoothFragment target,
      View source) {
    this.target = target;

    View view;
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.layout_pay_channel_list, "field 'mListLayout'", RechargePayChannelListLayout.class);
    target.mAmountsLayout = Utils.findRequiredViewAsType(source, R.id.include_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);
    // The recharge button is both a bound field and a click source, so it is found once and then
    // cast to Button; a view that is missing or of the wrong type throws at binding.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mRecharge'", Button.class);
    rechargeButtonView = view;
    // The debouncing listener ignores a tap that follows too closely on another, and passes the
    // clicked view on so the fragment's switch can match its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBluetoothID = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_id, "field 'mBluetoothID'", TextView.class);
    target.mBluetoothMobile = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_mobile, "field 'mBluetoothMobile'", TextView.class);
    target.mBluetoothBalance = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_balance, "field 'mBluetoothBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_mine, "field 'mSignMine' and method 'onViewClicked'");
    target.mSignMine = Utils.castView(view, R.id.tv_sign_mine, "field 'mSignMine'", TextView.class);
    signMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Search has only a click handler, so the view is looked up without a cast and is not stored
    // on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeBluetoothFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListLayout = null;
    target.mAmountsLayout = null;
    target.mRecharge = null;
    target.mBluetoothID = null;
    target.mBluetoothMobile = null;
    target.mBluetoothBalance = null;
    target.mSignMine = null;

    // Clearing all three listeners stops taps made after unbind from reaching the fragment.
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
    signMineView.setOnClickListener(null);
    signMineView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
