/*
 * Binds PayManageActivity's rvModeList to the view with id rv_mode_list and clears that field
 * again on unbind.
 */
package com.braledor.traffic.hohhot.module.pay.manage.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class PayManageActivity_ViewBinding implements Unbinder {
  private PayManageActivity activity;

  @UiThread
  public PayManageActivity_ViewBinding(PayManageActivity activity) {
    // Without an explicit root view, the lookup searches under the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PayManageActivity_ViewBinding(PayManageActivity activity, View source) {
    this.activity = activity;

    // Throws if the id is missing from the layout or the view found is not a RecyclerView.
    activity.rvModeList = Utils.findRequiredViewAsType(source, R.id.rv_mode_list, "field 'rvModeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayManageActivity activity = this.activity;
    // A second unbind call throws instead of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.rvModeList = null;
  }
}
