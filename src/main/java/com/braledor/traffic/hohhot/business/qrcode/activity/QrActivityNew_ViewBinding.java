/*
 * Connects QrActivityNew's @BindView fields and its @OnClick method to the views of its layout.
 * The constructor looks up each id under the source view and stores the view in the matching
 * activity field. For the phone number, code image and refresh button it also installs a
 * debouncing listener that forwards to target.onClick. unbind() reverses all of this and may run
 * once.
 */
package com.braledor.traffic.hohhot.business.qrcode.activity;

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

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;

public class QrActivityNew_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind(), which is how a second unbind() is detected.
     */
    private QrActivityNew target;

    /**
     * The three clickable views are kept here as well, because unbind() nulls the activity's
     * fields before it removes their listeners.
     */
    private View contactPhoneView;
    private View qrCodeView;
    private View clickRefreshView;

    @UiThread
    public QrActivityNew_ViewBinding(QrActivityNew target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QrActivityNew_ViewBinding(QrActivityNew target, View source) {
        this.target = target;

        // The findRequiredView lookups throw if the id is missing, and castView throws if the view
        // is not of the given class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", UniformToolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.contactPhoneNumber, "field 'contactPhoneNumber' and method 'onClick'");
        target.contactPhoneNumber = Utils.castView(view, R.id.contactPhoneNumber, "field 'contactPhoneNumber'", TextView.class);
        contactPhoneView = view;
        // The debouncing listener filters out rapid repeat taps before they reach onClick, so a
        // double tap does not start two refreshes or two dialers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.qrCodeImage, "field 'qrCodeImage' and method 'onClick'");
        target.qrCodeImage = Utils.castView(view, R.id.qrCodeImage, "field 'qrCodeImage'", ImageView.class);
        qrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.qrHintText = Utils.findRequiredViewAsType(source, R.id.qrHintText, "field 'qrHintText'", TextView.class);
        target.refreshIcon = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'refreshIcon'", ImageView.class);
        target.refreshText = Utils.findRequiredViewAsType(source, R.id.refreshText, "field 'refreshText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.clickRefreshButton, "field 'clickRefreshButton' and method 'onClick'");
        target.clickRefreshButton = Utils.castView(view, R.id.clickRefreshButton, "field 'clickRefreshButton'", LinearLayout.class);
        clickRefreshView = view;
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
        QrActivityNew target = this.target;
        if (target == null) {
            // unbind() may run only once; a second call fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.contactPhoneNumber = null;
        target.qrCodeImage = null;
        target.qrHintText = null;
        target.refreshIcon = null;
        target.refreshText = null;
        target.clickRefreshButton = null;

        // Removing the listeners drops the views' references back to the activity through the
        // forwarding callbacks.
        contactPhoneView.setOnClickListener(null);
        contactPhoneView = null;
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        clickRefreshView.setOnClickListener(null);
        clickRefreshView = null;
    }
}
