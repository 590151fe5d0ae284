/*
 * Binds MineFragment's view fields to views found by ID under the given root, and routes clicks on
 * seven views to onViewClicked through debouncing listeners. The constructor looks up each
 * required view, casts it to the field's type, keeps a reference to every clicked view and
 * attaches its listener. unbind reverses this by nulling the fragment's fields and removing each
 * listener. The target field records whether the bindings are live, so unbind can succeed only
 * once per binding.
 */
package com.braledor.traffic.hohhot.module.main.Mine.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds null and throws.
   */
  private MineFragment target;

  /**
   * Clicked views are held here apart from the target's fields so unbind can still detach their
   * listeners after those fields are cleared. For the recharge record view, this is the only
   * reference.
   */
  private View viewCitizenCardState;

  private View viewTransRecord;

  private View viewPayMode;

  private View viewSet;

  private View viewHelp;

  private View viewAboutUs;

  private View viewRechargeRecord;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the ID is absent from the layout or the view has another type, instead
    // of leaving a null field to fail later.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'mTvUserState'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // stored and given a listener, so the field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.iv_citizen_card_state, "field 'mIvCitizenCardState' and method 'onViewClicked'");
    target.mIvCitizenCardState = Utils.castView(view, R.id.iv_citizen_card_state, "field 'mIvCitizenCardState'", ImageView.class);
    viewCitizenCardState = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_record, "field 'mTvTransRecord' and method 'onViewClicked'");
    target.mTvTransRecord = Utils.castView(view, R.id.tv_trans_record, "field 'mTvTransRecord'", TextView.class);
    viewTransRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_mode, "field 'mTvPayMode' and method 'onViewClicked'");
    target.mTvPayMode = Utils.castView(view, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
    viewPayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'onViewClicked'");
    target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
    target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only to attach the click, since the fragment has no field for the recharge record
    // view.
    view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
    viewRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Checking target first makes a repeated unbind fail fast rather than call into views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserState = null;
    target.mTvCardNumber = null;
    target.mIvCitizenCardState = null;
    target.mTvTransRecord = null;
    target.mTvPayMode = null;
    target.mTvSet = null;
    target.mTvHelp = null;
    target.mTvAboutUs = null;

    // Listeners are removed before the references are dropped so these views no longer hold
    // listeners pointing back at the fragment.
    viewCitizenCardState.setOnClickListener(null);
    viewCitizenCardState = null;
    viewTransRecord.setOnClickListener(null);
    viewTransRecord = null;
    viewPayMode.setOnClickListener(null);
    viewPayMode = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
  }
}
