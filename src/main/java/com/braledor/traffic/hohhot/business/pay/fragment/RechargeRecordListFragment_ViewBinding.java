/*
 * Assigns RechargeRecordListFragment's refresh list (a SwipePullDownRefresh) and its no-data
 * TextView from the layout by id. The binding sets no click listeners, so unbind only clears the
 * two fields, and a second call throws IllegalStateException.
 */
package com.braledor.traffic.hohhot.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;

public class RechargeRecordListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which is how a repeated unbind is detected.
     */
    private RechargeRecordListFragment fragment;

    @UiThread
    public RechargeRecordListFragment_ViewBinding(RechargeRecordListFragment target, View view) {
        this.fragment = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.mRefreshListView = Utils.findRequiredViewAsType(view, R.id.recharge_record_list, "field 'mRefreshListView'", SwipePullDownRefresh.class);
        target.mNoData = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'mNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment reference is read and nulled before the fields are cleared, so a later call
        // finds null and throws.
        RechargeRecordListFragment target = fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        fragment = null;

        target.mRefreshListView = null;
        target.mNoData = null;
    }
}
