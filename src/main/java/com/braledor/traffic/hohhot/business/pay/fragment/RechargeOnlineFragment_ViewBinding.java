/*
 * Connects RechargeOnlineFragment's fields to its layout. The constructor finds the channel list,
 * amount layout, recharge button and autocomplete field by id, casts each one and assigns it. The
 * button gets a DebouncingOnClickListener that calls onViewClicked. unbind clears these fields and
 * the listener, and a second call throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.hohhot.business.pay.view.RechargePayChannelListLayout;

public class RechargeOnlineFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which relies on it to reject a second call.
     */
    private RechargeOnlineFragment fragment;
    /**
     * Kept so unbind can detach the button's click listener.
     */
    private View rechargeView;

    @UiThread
    public RechargeOnlineFragment_ViewBinding(final RechargeOnlineFragment target, View view) {
        this.fragment = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type.
        target.mListLayout = Utils.findRequiredViewAsType(view, R.id.layout_pay_channel_list, "field 'mListLayout'", RechargePayChannelListLayout.class);
        target.mAmountsLayout = Utils.findRequiredViewAsType(view, R.id.include_amounts_layout, "field 'mAmountsLayout'", RechargeAmountsLayout.class);

        View view2 = Utils.findRequiredView(view, R.id.btn_recharge, "field 'mRecharge' and method 'onViewClicked'");
        target.mRecharge = Utils.castView(view2, R.id.btn_recharge, "field 'mRecharge'", Button.class);
        rechargeView = view2;
        // onViewClicked takes no arguments, so the clicked view is not passed along.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // The autocomplete field is assigned last. initView and saveHistory both use it.
        target.mCompleteTextView = Utils.findRequiredViewAsType(view, R.id.auto_complete_city_card, "field 'mCompleteTextView'", AppCompatAutoCompleteTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeOnlineFragment target = fragment;
        // A null fragment means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.mListLayout = null;
        target.mAmountsLayout = null;
        target.mRecharge = null;
        target.mCompleteTextView = null;

        // Removing the listener stops later clicks from reaching a fragment whose fields have been
        // cleared.
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
