/*
 * Connects the fragment's view fields and click handlers to views in the inflated layout, and
 * disconnects them again in unbind. The constructor runs the base class binding first, then looks
 * up each view by id; ButterKnife's Utils throws if a required view is missing or has the wrong
 * type. The sign and search views both call onViewClicked, which tells them apart by id, and both
 * are kept here so unbind can remove their listeners. unbind works only once and clears the base
 * bindings last.
 */
package com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.BaseRechargeFragment_ViewBinding;
import com.braledor.traffic.hohhot.module.recharge.online.presentation.widget.RechargeAmountsLayout;

public class RechargeBluetoothFragment_ViewBinding extends BaseRechargeFragment_ViewBinding {
  private RechargeBluetoothFragment target;

  private View signMineView;

  private View searchView;

  @UiThread
  public RechargeBluetoothFragment_ViewBinding(final RechargeBluetoothFragment target,
      View source) {
    // Binds the base class's fields before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.mAmountsLayout = Utils.findRequiredViewAsType(source, R.id.include_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'mRecharge'", Button.class);
    target.mBluetoothID = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_id, "field 'mBluetoothID'", TextView.class);
    target.mBluetoothMobile = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_mobile, "field 'mBluetoothMobile'", TextView.class);
    target.mBluetoothBalance = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_balance, "field 'mBluetoothBalance'", TextView.class);
    // The sign view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_sign_mine, "field 'mSignMine' and method 'onViewClicked'");
    target.mSignMine = Utils.castView(view, R.id.tv_sign_mine, "field 'mSignMine'", TextView.class);
    signMineView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession
    // before passing one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search view has no field and only gets a listener; it is kept in searchView so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeBluetoothFragment target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of acting on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountsLayout = null;
    target.mRecharge = null;
    target.mBluetoothID = null;
    target.mBluetoothMobile = null;
    target.mBluetoothBalance = null;
    target.mSignMine = null;

    // Removing the listeners stops the views from keeping references to the fragment after
    // unbinding.
    signMineView.setOnClickListener(null);
    signMineView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    super.unbind();
  }
}
