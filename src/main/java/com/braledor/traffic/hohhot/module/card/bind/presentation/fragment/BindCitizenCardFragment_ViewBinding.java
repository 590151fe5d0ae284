/*
 * Connects the fragment's fields to views in its layout and routes both button clicks to
 * onViewClicked. The constructor looks each view up by id in source, casts it to the field's type
 * and assigns it; the two buttons are also kept in their own fields so unbind can remove their
 * listeners. unbind undoes all of this and may run only once.
 */
package com.braledor.traffic.hohhot.module.card.bind.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

public class BindCitizenCardFragment_ViewBinding implements Unbinder {
  private BindCitizenCardFragment target;

  private View sendCodeView;

  private View bindView;

  @UiThread
  public BindCitizenCardFragment_ViewBinding(final BindCitizenCardFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must keep these ids and types.
    target.mCardIdText = Utils.findRequiredViewAsType(source, R.id.et_citizen_card_id_text, "field 'mCardIdText'", EditText.class);
    target.mIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'mIdNumber'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.btn_send_code, "field 'mSendCode'", CountDownTimerButton.class);
    sendCodeView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the tapped view to
    // onViewClicked, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBind' and method 'onViewClicked'");
    target.mBind = Utils.castView(view, R.id.btn_bind, "field 'mBind'", Button.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCitizenCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the check above.
    this.target = null;

    target.mCardIdText = null;
    target.mIdNumber = null;
    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mSendCode = null;
    target.mBind = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // listeners.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
