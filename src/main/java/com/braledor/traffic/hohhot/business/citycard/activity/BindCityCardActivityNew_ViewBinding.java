/*
 * Binds the fields of BindCityCardActivityNew to its layout and wires both buttons to
 * onViewClicked. unbind clears the fields and listeners again and may run only once.
 */
package com.braledor.traffic.hohhot.business.citycard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class BindCityCardActivityNew_ViewBinding implements Unbinder {

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view.
     */
    @UiThread
    public BindCityCardActivityNew_ViewBinding(BindCityCardActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindCityCardActivityNew_ViewBinding(final BindCityCardActivityNew target, View source) {
        this.target = target;
        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", UniformToolbar.class);
        target.cityCardIdEdit = Utils.findRequiredViewAsType(source, R.id.cityCardIdEdit, "field 'cityCardIdEdit'", EditText.class);
        target.identificationEdit = Utils.findRequiredViewAsType(source, R.id.identificationEdit, "field 'identificationEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verifyCodeEdit, "field 'verifyCodeEdit'", EditText.class);

        // Button views are kept in the binding as well as in the activity, so unbind can still
        // remove their listeners after nulling the activity's fields.
        view = Utils.findRequiredView(source, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn' and method 'onViewClicked'");
        target.getVerifyCodeBtn = Utils.castView(view, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn'", Button.class);
        viewGetVerifyCodeBtn = view;
        // Debouncing drops a second tap that comes too soon, so a quick double press does not send
        // the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.bindButton, "field 'bindButton' and method 'onViewClicked'");
        target.bindButton = Utils.castView(view, R.id.bindButton, "field 'bindButton'", Button.class);
        this.viewBindButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, because the first call clears target.
        BindCityCardActivityNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.toolBar = null;
        target.cityCardIdEdit = null;
        target.identificationEdit = null;
        target.phoneEdit = null;
        target.verifyCodeEdit = null;
        target.getVerifyCodeBtn = null;
        target.bindButton = null;
        // Listeners are removed so these views no longer reference the activity through them.
        this.viewGetVerifyCodeBtn.setOnClickListener(null);
        this.viewGetVerifyCodeBtn = null;
        this.viewBindButton.setOnClickListener(null);
        this.viewBindButton = null;
    }

    private BindCityCardActivityNew target;
    private View viewGetVerifyCodeBtn;
    private View viewBindButton;
}
