/*
 * Connects LoginFragment to its layout. It sets the fragment's three view fields (phone input,
 * code input and verify-code button) and attaches a debouncing click listener to six views that
 * forwards to onViewClicked. Those six are the three field views plus the login button, agreement
 * link and title, which the fragment holds as no field. All six views are kept here so unbind can
 * detach every listener. unbind nulls the three fragment fields, then removes each listener. It
 * may run only once; a second call throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.CountDownTimerButton;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. Null marks the bindings as cleared.
     */
    private LoginFragment target;

    /**
     * Each of the six views is held only so unbind can remove its click listener.
     */
    private View phoneNumberView;
    private View verifyCodeView;
    private View verifyCodeButtonView;
    private View loginView;
    private View agreeView;
    private View titleView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        // The input fields get listeners too. Their clicks reach onViewClicked, whose cases for
        // them do nothing.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'mPhoneNumber' and method 'onViewClicked'");
        target.mPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
        phoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mVerifyCode' and method 'onViewClicked'");
        target.mVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mVerifyCode'", EditText.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerifyCode' and method 'onViewClicked'");
        target.mBtnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerifyCode'", CountDownTimerButton.class);
        verifyCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description names only the method, because the fragment keeps no field for this
        // view. A missing view still fails binding.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        // Debouncing drops a repeat click that arrives before the first one's posted re-enable
        // runs, so a double tap logs in once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
        agreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
        titleView = view;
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
        LoginFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only these three are fragment fields. The other three views exist only in this class.
        target.mPhoneNumber = null;
        target.mVerifyCode = null;
        target.mBtnVerifyCode = null;

        // Removing the listeners frees the fragment, which the anonymous listeners capture.
        phoneNumberView.setOnClickListener(null);
        phoneNumberView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
        verifyCodeButtonView.setOnClickListener(null);
        verifyCodeButtonView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        agreeView.setOnClickListener(null);
        agreeView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
