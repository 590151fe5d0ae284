/*
 * Connects a LoginActivity to its views. Each view is looked up by id under the source view, cast
 * to its field type and stored on the activity, and four of them get a click listener that
 * forwards to the activity's onClick. The clickable views are also kept here so unbind can later
 * detach their listeners and drop every reference, after which this binding cannot be used again.
 */
package com.braledor.traffic.hohhot.business.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View verifyCodeBtnView;
    private View closeImgView;
    private View loginButtonView;
    private View agreeTextView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the description string when the id is
        // absent, so a layout missing any of these ids stops binding at that view.
        view = Utils.findRequiredView(source, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn' and method 'onClick'");
        target.getVerifyCodeBtn = Utils.castView(view, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn'", Button.class);
        // Kept only so unbind can remove this view's listener.
        verifyCodeBtnView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so quick double taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onClick'");
        target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two input fields have no click handler, so they are looked up and cast in one step
        // and not kept here.
        target.phoneNumbderEdit = Utils.findRequiredViewAsType(source, R.id.phoneNumbderEdit, "field 'phoneNumbderEdit'", EditText.class);
        target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'onClick'");
        target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreeText, "field 'agreeText' and method 'onClick'");
        target.agreeText = Utils.castView(view, R.id.agreeText, "field 'agreeText'", TextView.class);
        agreeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind: target is cleared first, so a repeat call throws instead
        // of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getVerifyCodeBtn = null;
        target.closeImg = null;
        target.phoneNumbderEdit = null;
        target.verifyCodeEdit = null;
        target.loginButton = null;
        target.agreeText = null;

        // Listeners are removed before the references are dropped, since each listener holds the
        // activity and would otherwise keep it reachable from the views.
        verifyCodeBtnView.setOnClickListener(null);
        verifyCodeBtnView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        agreeTextView.setOnClickListener(null);
        agreeTextView = null;
    }
}
