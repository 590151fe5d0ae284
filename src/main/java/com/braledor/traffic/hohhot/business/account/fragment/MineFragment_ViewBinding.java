/*
 * Connects MineFragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes both in unbind. The constructor looks up each view by ID under the
 * source view and casts it into the matching field. It then installs a debouncing click listener
 * that forwards to target.onViewClicked. The view references kept in this object exist only so
 * unbind can detach those listeners, and unbind may run at most once because a second call throws.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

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
     * Set to null in unbind, which treats a null value as already unbound.
     */
    private MineFragment fragment;
    /**
     * Held only so unbind can remove their click listeners; the fragment's own fields are nulled
     * separately.
     */
    private View         citizenCardView;
    private View         transRecordView;
    private View         payModeView;
    private View         setView;
    private View         helpView;
    private View         aboutUsView;
    private View         rechargeRecordView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.fragment = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the ID is
        // missing or the view has the wrong type, so a layout without one of these views fails at
        // bind time.
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'mTvUserState'", TextView.class);
        target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
        View view;
        // Looked up once, then both cast into the field and given the listener, so the icon field
        // and the clickable view are the same object.
        view = Utils.findRequiredView(source, R.id.iv_citizen_card_state, "field 'mIvCitizenCardState' and method 'onViewClicked'");
        target.mIvCitizenCardState = Utils.castView(view, R.id.iv_citizen_card_state, "field 'mIvCitizenCardState'", ImageView.class);
        citizenCardView = view;
        // Every listener forwards to the same onViewClicked, which tells the views apart by getId.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trans_record, "field 'mTvTransRecord' and method 'onViewClicked'");
        target.mTvTransRecord = Utils.castView(view, R.id.tv_trans_record, "field 'mTvTransRecord'", TextView.class);
        transRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_mode, "field 'mTvPayMode' and method 'onViewClicked'");
        target.mTvPayMode = Utils.castView(view, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
        payModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'onViewClicked'");
        target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
        setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
        target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
        target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view has a click handler but no field, so only the listener is set and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'onViewClicked'");
        rechargeRecordView = view;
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
        if (this.fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            MineFragment target = this.fragment;
            // Cleared first so this binding no longer keeps the fragment after unbind.
            this.fragment = null;
            // With the fields nulled, the fragment's view code must not run after unbind.
            target.mTvUserName = null;
            target.mTvUserState = null;
            target.mTvCardNumber = null;
            target.mIvCitizenCardState = null;
            target.mTvTransRecord = null;
            target.mTvPayMode = null;
            target.mTvSet = null;
            target.mTvHelp = null;
            target.mTvAboutUs = null;
            // Removing the listeners stops taps on a view that is still attached from reaching the
            // fragment after unbind.
            this.citizenCardView.setOnClickListener(null);
            this.citizenCardView = null;
            this.transRecordView.setOnClickListener(null);
            this.transRecordView = null;
            this.payModeView.setOnClickListener(null);
            this.payModeView = null;
            this.setView.setOnClickListener(null);
            this.setView = null;
            this.helpView.setOnClickListener(null);
            this.helpView = null;
            this.aboutUsView.setOnClickListener(null);
            this.aboutUsView = null;
            this.rechargeRecordView.setOnClickListener(null);
            this.rechargeRecordView = null;
        }
    }
}
