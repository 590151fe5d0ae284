/*
 * Connects QRFragment's annotated fields to views in the inflated layout and routes clicks on the
 * phone text, QR image, hint text and menu icon to onViewClicked. The constructor needs a root
 * view containing all six ids; a missing or wrongly typed view fails there with a message naming
 * the field. unbind clears the fragment's fields and the click listeners and may run only once.
 */
package com.braledor.traffic.hohhot.module.riding.qr.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class QRFragment_ViewBinding implements Unbinder {
    private QRFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target fields
     * are nulled.
     */
    private View viewPhone;
    private View viewQrCode;
    private View viewHintText;
    private View viewMenu;

    @UiThread
    public QRFragment_ViewBinding(final QRFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhone' and method 'onViewClicked'");
        target.mPhone = Utils.castView(view, R.id.tv_phone, "field 'mPhone'", TextView.class);
        viewPhone = view;
        // The debouncing listener ignores repeated clicks in quick succession before forwarding to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCode' and method 'onViewClicked'");
        target.mQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mQrCode'", ImageView.class);
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hint_text, "field 'mHintText' and method 'onViewClicked'");
        target.mHintText = Utils.castView(view, R.id.tv_hint_text, "field 'mHintText'", TextView.class);
        viewHintText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Photo and tip views have no click handler, so they are bound by type only and not kept
        // for unbind.
        target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'mHeadPhoto'", ImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mTips'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'mMenu' and method 'onViewClicked'");
        target.mMenu = Utils.castView(view, R.id.iv_menu, "field 'mMenu'", ImageView.class);
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        QRFragment target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching already
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mQrCode = null;
        target.mHintText = null;
        target.mHeadPhoto = null;
        target.mTips = null;
        target.mMenu = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners, which capture target.
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
        viewHintText.setOnClickListener(null);
        viewHintText = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;

    }
}
