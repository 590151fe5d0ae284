/*
 * Binds PayMerchantFragment's list view to the layout view with ID lv_mode_list and releases it on
 * unbind.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class PayMerchantFragment_ViewBinding implements Unbinder {
  private PayMerchantFragment target;

  @UiThread
  public PayMerchantFragment_ViewBinding(PayMerchantFragment target, View source) {
    this.target = target;

    // Binding fails right here if that view is absent or is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_mode_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMerchantFragment target = this.target;
    // Calling unbind twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

  }
}
