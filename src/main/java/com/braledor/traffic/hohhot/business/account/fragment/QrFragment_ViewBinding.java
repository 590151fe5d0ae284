/*
 * Wires a QrFragment's fields to views in the given root view and sends taps on some of them to
 * its handler. unbind undoes all of this. The constructor looks up eight required views and stores
 * each one on the fragment. For the phone text, the QR image and the refresh row, it also keeps
 * the view locally and attaches a debouncing click listener that calls target.onViewClicked with
 * the tapped view. unbind may run only once, after construction; it clears the fragment's fields
 * and detaches those three listeners.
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

public class QrFragment_ViewBinding implements Unbinder {

  private QrFragment target;

  @UiThread
  public QrFragment_ViewBinding(QrFragment target, View source) {
    this.target = target;

    View view;
    // Each click listener calls the constructor's target argument, not the field. So the listener
    // keeps the fragment reachable until unbind removes it.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.tv_phone, "field 'mPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One handler serves the phone, QR and refresh views. The view passed in is the only way
        // it can tell which one was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCode' and method 'onViewClicked'");
    target.mQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display content are found and cast in one step and get no listener.
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mRefresh' and method 'onViewClicked'");
    target.mRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mRefresh'", LinearLayout.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshText = Utils.findRequiredViewAsType(source, R.id.tv_refresh_text, "field 'mRefreshText'", TextView.class);
    target.mRefreshIcon = Utils.findRequiredViewAsType(source, R.id.iv_refresh_icon, "field 'mRefreshIcon'", ImageView.class);
    target.mHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'mHeadPhoto'", ImageView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrFragment target = this.target;
    // A second call finds target null and throws, because the field is cleared before any other
    // work.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPhone = null;
    target.mQrCode = null;
    target.mHintText = null;
    target.mRefresh = null;
    target.mRefreshText = null;
    target.mRefreshIcon = null;
    target.mHeadPhoto = null;
    target.mTips = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }

  /**
   * Held only so unbind can detach the listener; it is null after unbind.
   */
  private View phoneView;

  private View qrCodeView;

  private View refreshView;
}
