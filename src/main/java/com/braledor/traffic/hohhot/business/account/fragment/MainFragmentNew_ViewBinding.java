/*
 * Binds MainFragmentNew's views inside the fragment's root view, and routes clicks on six of them
 * plus the msgPart container to the single target.onClick. Each clickable view is kept in a field
 * so unbind can detach its listener, while the remaining views are only assigned to target fields.
 * unbind clears all target fields and listeners, and may run only once.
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

public class MainFragmentNew_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value marks the binding as already spent.
     */
    private MainFragmentNew target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners. msgPartView has no
     * matching field in the fragment.
     */
    private View forHelpView;

    private View scanToTakeBusView;

    private View busTimeView;

    private View busMapView;

    private View contactView;

    private View hopingView;

    private View msgPartView;

    @UiThread
    public MainFragmentNew_ViewBinding(final MainFragmentNew target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and its message names both the field and
        // the method. castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.forHelp, "field 'forHelp' and method 'onClick'");
        target.forHelp = Utils.castView(view, R.id.forHelp, "field 'forHelp'", TextView.class);
        forHelpView = view;
        // DebouncingOnClickListener ignores further clicks until a runnable posted by the accepted
        // click re-enables them, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same onClick, which branches on p0's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanToTakeBus, "field 'scanToTakeBus' and method 'onClick'");
        target.scanToTakeBus = Utils.castView(view, R.id.scanToTakeBus, "field 'scanToTakeBus'", ImageView.class);
        scanToTakeBusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.busTime, "field 'busTime' and method 'onClick'");
        target.busTime = Utils.castView(view, R.id.busTime, "field 'busTime'", TextView.class);
        busTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.busMap, "field 'busMap' and method 'onClick'");
        target.busMap = Utils.castView(view, R.id.busMap, "field 'busMap'", TextView.class);
        busMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
        target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hoping, "field 'hoping' and method 'onClick'");
        target.hoping = Utils.castView(view, R.id.hoping, "field 'hoping'", TextView.class);
        hopingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views take no clicks, so they are only looked up and cast.
        target.msgIcon = Utils.findRequiredViewAsType(source, R.id.msgIcon, "field 'msgIcon'", ImageView.class);
        target.msgZeroTimeText = Utils.findRequiredViewAsType(source, R.id.msgZeroTimeText, "field 'msgZeroTimeText'", TextView.class);
        target.msgFirstTimeText = Utils.findRequiredViewAsType(source, R.id.msgFirstTimeText, "field 'msgFirstTimeText'", TextView.class);
        target.msgZeroBusRoute = Utils.findRequiredViewAsType(source, R.id.msgZeroBusRouteText, "field 'msgZeroBusRoute'", TextView.class);
        target.msgZeroPayAmount = Utils.findRequiredViewAsType(source, R.id.msgZeroPayAmountText, "field 'msgZeroPayAmount'", TextView.class);
        target.msgZeroPayStatus = Utils.findRequiredViewAsType(source, R.id.msgZeroPayStatusText, "field 'msgZeroPayStatus'", TextView.class);
        target.msgFirstBusRoute = Utils.findRequiredViewAsType(source, R.id.msgFirstBusRouteText, "field 'msgFirstBusRoute'", TextView.class);
        target.msgFirstPayAmount = Utils.findRequiredViewAsType(source, R.id.msgFirstPayAmountText, "field 'msgFirstPayAmount'", TextView.class);
        target.msgFirstPayStatus = Utils.findRequiredViewAsType(source, R.id.msgFirstPayStatusText, "field 'msgFirstPayStatus'", TextView.class);
        target.msgNull = Utils.findRequiredViewAsType(source, R.id.msgNullText, "field 'msgNull'", TextView.class);
        // msgPart is bound for its click alone, and the fragment holds no field for it.
        view = Utils.findRequiredView(source, R.id.msgPart, "method 'onClick'");
        msgPartView = view;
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
        MainFragmentNew target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any fragment code that uses them
        // after unbind would throw a NullPointerException.
        target.forHelp = null;
        target.scanToTakeBus = null;
        target.busTime = null;
        target.busMap = null;
        target.contact = null;
        target.hoping = null;
        target.msgIcon = null;
        target.msgZeroTimeText = null;
        target.msgFirstTimeText = null;
        target.msgZeroBusRoute = null;
        target.msgZeroPayAmount = null;
        target.msgZeroPayStatus = null;
        target.msgFirstBusRoute = null;
        target.msgFirstPayAmount = null;
        target.msgFirstPayStatus = null;
        target.msgNull = null;

        // Listeners are detached so the views no longer call into the fragment. The constructor
        // either sets every stored view or throws, so these references are non-null here.
        forHelpView.setOnClickListener(null);
        forHelpView = null;
        scanToTakeBusView.setOnClickListener(null);
        scanToTakeBusView = null;
        busTimeView.setOnClickListener(null);
        busTimeView = null;
        busMapView.setOnClickListener(null);
        busMapView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        hopingView.setOnClickListener(null);
        hopingView = null;
        msgPartView.setOnClickListener(null);
        msgPartView = null;
    }
}
