/*
 * Binds PayManageFragment's list view from the inflated layout and clears it again on unbind.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class PayManageFragment_ViewBinding implements Unbinder {
  private PayManageFragment target;

  @UiThread
  public PayManageFragment_ViewBinding(PayManageFragment target, View source) {
    this.target = target;

    // ButterKnife throws here if the layout has no view with this ID or it is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_mode_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManageFragment target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

  }
}
