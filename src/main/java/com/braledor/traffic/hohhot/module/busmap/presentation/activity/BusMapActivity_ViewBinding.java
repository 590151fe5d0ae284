/*
 * Binds BusMapActivity's annotated fields to views found in a source view and connects the locate
 * button to onViewClicked; unbind reverses both, nulling every field and removing the listener.
 */
package com.braledor.traffic.hohhot.module.busmap.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.widget.flowlayout.TagFlowLayout;

public class BusMapActivity_ViewBinding implements Unbinder {
    private BusMapActivity target;

    private View ivDingweiView;

    @UiThread
    public BusMapActivity_ViewBinding(BusMapActivity target) {
        // Without an explicit source view, views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusMapActivity_ViewBinding(final BusMapActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name if the id is missing or the view
        // has the wrong type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.tvBusStation = Utils.findRequiredViewAsType(source, R.id.tv_bus_station, "field 'tvBusStation'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
        target.rlMapBottom = Utils.findRequiredViewAsType(source, R.id.rl_map_bottom, "field 'rlMapBottom'", RelativeLayout.class);
        target.llMapBottom = Utils.findRequiredViewAsType(source, R.id.ll_map_bottom, "field 'llMapBottom'", LinearLayout.class);
        target.titleDefaultTitle = Utils.findRequiredViewAsType(source, R.id.title_default_title, "field 'titleDefaultTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dingwei, "method 'onViewClicked'");
        // Kept so that unbind can detach the listener later.
        ivDingweiView = view;
        // The debouncing listener ignores rapid repeat taps, so searchNearbyBus is not fired
        // several times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusMapActivity target = this.target;
        // A second unbind call hits the cleared target and throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvBusStation = null;
        target.tvDistance = null;
        target.tfl = null;
        target.rlMapBottom = null;
        target.llMapBottom = null;
        target.titleDefaultTitle = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        ivDingweiView.setOnClickListener(null);
        ivDingweiView = null;
    }
}
