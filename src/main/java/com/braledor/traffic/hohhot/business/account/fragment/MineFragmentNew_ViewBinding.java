/*
 * Connects MineFragmentNew to its inflated layout. The constructor looks up every annotated view
 * under the given root, stores it in the fragment's fields, and attaches click listeners that
 * forward to the fragment's onClick. unbind undoes this by clearing the fragment's view fields and
 * removing those listeners, and it may run only once per binding. Between the two calls, every
 * bound field of the fragment is non-null.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

/**
 * Keeps the fragment and the seven clickable views so that unbind can detach exactly the listeners
 * it set.
 */
public class MineFragmentNew_ViewBinding implements Unbinder {

    @UiThread
    public MineFragmentNew_ViewBinding(final MineFragmentNew target, View source) {
        this.target = target;
        View view;
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
        target.userStateText = Utils.findRequiredViewAsType(source, R.id.userStateText, "field 'userStateText'", TextView.class);
        // Clickable views are first found untyped, so the same View can take the listener and be
        // kept for unbind. It is then cast for the fragment's field.
        view = Utils.findRequiredView(source, R.id.cityCardIdText, "field 'cityCardIdText' and method 'onClick'");
        target.cityCardIdText = Utils.castView(view, R.id.cityCardIdText, "field 'cityCardIdText'", TextView.class);
        this.viewCityCardIdText = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not open a screen twice. Each listener passes the clicked view so
        // onClick can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.cityCardBindStateImg, "field 'cityCardBindStateImg' and method 'onClick'");
        target.cityCardBindStateImg = Utils.castView(view, R.id.cityCardBindStateImg, "field 'cityCardBindStateImg'", ImageView.class);
        this.viewCityCardBindStateImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        // Display-only views get no listener, so unbind only has to null their fields.
        target.pointAmountText = Utils.findRequiredViewAsType(source, R.id.pointAmountText, "field 'pointAmountText'", TextView.class);
        target.ticketCouponText = Utils.findRequiredViewAsType(source, R.id.ticketCouponText, "field 'ticketCouponText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.trans_record, "field 'transRecord' and method 'onClick'");
        target.transRecord = Utils.castView(view, R.id.trans_record, "field 'transRecord'", LinearLayout.class);
        this.viewTransRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.pay_way, "field 'payWay' and method 'onClick'");
        target.payWay = Utils.castView(view, R.id.pay_way, "field 'payWay'", LinearLayout.class);
        this.viewPayWay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
        target.setting = Utils.castView(view, R.id.setting, "field 'setting'", LinearLayout.class);
        this.viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.forHelpPart, "field 'forHelpPart' and method 'onClick'");
        target.forHelpPart = Utils.castView(view, R.id.forHelpPart, "field 'forHelpPart'", LinearLayout.class);
        this.viewForHelpPart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.aboutUsPart, "field 'aboutUsPart' and method 'onClick'");
        target.aboutUsPart = Utils.castView(view, R.id.aboutUsPart, "field 'aboutUsPart'", LinearLayout.class);
        this.viewAboutUsPart = view;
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
        // A second call finds target null and throws, so each binding is released only once.
        MineFragmentNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind fail fast. Nulling the fragment fields
        // means the fragment no longer holds the views.
        this.target = null;
        target.userNameText = null;
        target.userStateText = null;
        target.cityCardIdText = null;
        target.cityCardBindStateImg = null;
        target.pointAmountText = null;
        target.ticketCouponText = null;
        target.transRecord = null;
        target.payWay = null;
        target.setting = null;
        target.forHelpPart = null;
        target.aboutUsPart = null;
        // Removing each listener drops the view's reference to the fragment, held through the
        // anonymous listener, before the saved view is released.
        this.viewCityCardIdText.setOnClickListener(null);
        this.viewCityCardIdText = null;
        this.viewCityCardBindStateImg.setOnClickListener(null);
        this.viewCityCardBindStateImg = null;
        this.viewTransRecord.setOnClickListener(null);
        this.viewTransRecord = null;
        this.viewPayWay.setOnClickListener(null);
        this.viewPayWay = null;
        this.viewSetting.setOnClickListener(null);
        this.viewSetting = null;
        this.viewForHelpPart.setOnClickListener(null);
        this.viewForHelpPart = null;
        this.viewAboutUsPart.setOnClickListener(null);
        this.viewAboutUsPart = null;
    }

    /**
     * Set in the constructor and cleared in unbind. Null means the binding has already been
     * released.
     */
    private MineFragmentNew target;
    private View viewCityCardIdText;
    private View viewCityCardBindStateImg;
    private View viewTransRecord;
    private View viewPayWay;
    private View viewSetting;
    private View viewForHelpPart;
    private View viewAboutUsPart;
}
