/*
 * Binds the four views of UnbindCityCardActivity from its layout and wires the two buttons to the
 * activity's click handlers. unbind releases them, once only.
 */
package com.braledor.traffic.hohhot.business.citycard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class UnbindCityCardActivity_ViewBinding implements Unbinder {

    @UiThread
    public UnbindCityCardActivity_ViewBinding(UnbindCityCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnbindCityCardActivity_ViewBinding(final UnbindCityCardActivity target, View source) {
        this.target = target;
        View view;
        target.cityCardIdText = Utils.findRequiredViewAsType(source, R.id.cityCardIdText, "field 'cityCardIdText'", TextView.class);
        target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'", EditText.class);

        // The verification code button is bound to both onClick overloads, as the message string
        // records.
        view = Utils.findRequiredView(source, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn', method 'onClick', and method 'onClick'");
        target.getVerifyCodeBtn = Utils.castView(view, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn'", Button.class);
        viewGetVerifyCodeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                // The no-argument overload runs first, then the one taking the view, which
                // switches on its ID. Both run on every tap of this button.
                target.onClick();
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.unbindButton, "field 'unbindButton' and method 'onClick'");
        target.unbindButton = Utils.castView(view, R.id.unbindButton, "field 'unbindButton'", Button.class);
        viewUnbindButton = view;
        // Debouncing keeps a fast double tap from sending two unbind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws.
        UnbindCityCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.cityCardIdText = null;
        target.verifyCodeEdit = null;
        target.getVerifyCodeBtn = null;
        target.unbindButton = null;
        // Listeners are removed so neither view keeps the activity reachable through them.
        this.viewGetVerifyCodeBtn.setOnClickListener(null);
        this.viewGetVerifyCodeBtn = null;
        this.viewUnbindButton.setOnClickListener(null);
        this.viewUnbindButton = null;
    }

    private UnbindCityCardActivity target;
    private View viewGetVerifyCodeBtn;
    private View viewUnbindButton;
}
