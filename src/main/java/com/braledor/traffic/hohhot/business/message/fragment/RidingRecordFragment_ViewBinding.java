/*
 * Connects RidingRecordFragment's two view fields to views found by id in a given root, and clears
 * them again. The constructor uses required, type-checked lookups for the list and the no-data
 * text. unbind nulls those fields and the target, so a second unbind throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;

public class RidingRecordFragment_ViewBinding implements Unbinder {
  private RidingRecordFragment target;

  @UiThread
  public RidingRecordFragment_ViewBinding(RidingRecordFragment target, View source) {
    this.target = target;

    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.recharge_record_list, "field 'mRefreshListView'", SwipePullDownRefresh.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidingRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.mNoData = null;
  }
}
