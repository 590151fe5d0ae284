/*
 * Binds LoginActivity's views and click handlers. The constructor finds the two text fields and
 * the code button, stores them in the activity's fields, and routes clicks on four views to
 * onViewClicked through debouncing listeners. It keeps each clicked view so that unbind can remove
 * the listeners and clear the activity's fields. unbind may be called only once.
 */
package com.braledor.traffic.hohhot.module.login.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view. The four fields hold the code
   * button, the login button, the agreement text and the title, in that order.
   */
  private View viewId;

  private View viewId2;

  private View viewId3;

  private View viewId4;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's layout must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both. If the view is missing, the lookup fails with that text.
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
    target.mBtnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", CountDownTimerButton.class);
    viewId = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap on
    // the code button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    viewId2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewId3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    viewId4 = view;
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
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, LoginActivity.onDestroy skips cancelling the timer, because of its null
    // check.
    target.mPhoneNumber = null;
    target.mVerifyCode = null;
    target.mBtnVerifyCode = null;

    // Each listener is removed from the view that was saved for it in the constructor.
    viewId.setOnClickListener(null);
    viewId = null;
    viewId2.setOnClickListener(null);
    viewId2 = null;
    viewId3.setOnClickListener(null);
    viewId3 = null;
    viewId4.setOnClickListener(null);
    viewId4 = null;
  }
}
