/*
 * Connects TransDetailActivity's twelve bound fields to views found under the source view, and
 * wires continuePayText to onViewClicked through a debouncing click listener. unbind() clears
 * every field, removes that listener and may run only once.
 */
package com.braledor.traffic.hohhot.business.trans.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class TransDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null here means the bindings are already
     * gone.
     */
    private TransDetailActivity target;

    /**
     * Kept separately so the listener can still be removed after the activity's continuePayText
     * field has been nulled.
     */
    private View continuePayView;

    @UiThread
    public TransDetailActivity_ViewBinding(TransDetailActivity target) {
        // The search root is the window's decor view, so all ids must be present in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransDetailActivity_ViewBinding(TransDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another class, and the quoted
        // text names the field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", UniformToolbar.class);
        target.realAmountText = Utils.findRequiredViewAsType(source, R.id.realAmountText, "field 'realAmountText'", TextView.class);
        target.transStatusText = Utils.findRequiredViewAsType(source, R.id.transStatusText, "field 'transStatusText'", TextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountText'", TextView.class);
        target.discountAmountText = Utils.findRequiredViewAsType(source, R.id.discountAmountText, "field 'discountAmountText'", TextView.class);
        target.busLineText = Utils.findRequiredViewAsType(source, R.id.busLineText, "field 'busLineText'", TextView.class);
        target.transportationType = Utils.findRequiredViewAsType(source, R.id.transportationType, "field 'transportationType'", TextView.class);
        target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
        target.transTimeText = Utils.findRequiredViewAsType(source, R.id.transTimeText, "field 'transTimeText'", TextView.class);
        target.transIdText = Utils.findRequiredViewAsType(source, R.id.transIdText, "field 'transIdText'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.continuePayText, "field 'continuePayText' and method 'onViewClicked'");
        target.continuePayText = Utils.castView(view, R.id.continuePayText, "field 'continuePayText'", TextView.class);
        continuePayView = view;
        // The debouncing listener filters out rapid repeat taps before they reach onViewClicked,
        // which sends a continue-payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        // Bound as a plain View because the activity only changes its visibility.
        target.dividerLineView = Utils.findRequiredView(source, R.id.dividerLineView, "field 'dividerLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TransDetailActivity target = this.target;
        if (target == null) {
            // A second unbind() fails here instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.realAmountText = null;
        target.transStatusText = null;
        target.amountText = null;
        target.discountAmountText = null;
        target.busLineText = null;
        target.transportationType = null;
        target.payTypeText = null;
        target.transTimeText = null;
        target.transIdText = null;
        target.continuePayText = null;
        target.dividerLineView = null;

        // Removing the listener drops the view's reference back to the activity through the
        // callback.
        continuePayView.setOnClickListener(null);
        continuePayView = null;
    }
}
