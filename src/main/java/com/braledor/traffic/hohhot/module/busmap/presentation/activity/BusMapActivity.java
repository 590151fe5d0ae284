/*
 * Shows points of interest on a Baidu map and, when one is tapped, fills a bottom panel with its
 * name, its distance from currentLatLng and tags split from its address. The locate button
 * triggers searchNearbyBus, whose PoiResult arrives in onGetPoiResult and becomes clickable
 * markers through MyPoiOverlay, which calls back into onPoiClick. The map fields (baiduMap,
 * poiSearch, currentLatLng and the location values) come from the TBaiduActivity base class, which
 * this class feeds with layout ids and callbacks. The MapView receives each lifecycle event before
 * the base class does.
 */
package com.braledor.traffic.hohhot.module.busmap.presentation.activity;

import android.hardware.SensorEvent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.busmap.poi.MyPoiOverlay;
import com.braledor.traffic.hohhot.module.busmap.poi.PoiOverlay;
import com.braledor.traffic.lib.common.activity.TBaiduActivity;
import com.braledor.traffic.lib.common.widget.flowlayout.FlowLayout;
import com.braledor.traffic.lib.common.widget.flowlayout.TagAdapter;
import com.braledor.traffic.lib.common.widget.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@Route(path = "/bus/map")
public class BusMapActivity extends TBaiduActivity implements PoiOverlay.OnPoiClickListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_bus_station)
    TextView tvBusStation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;
    @BindView(R.id.rl_map_bottom)
    RelativeLayout rlMapBottom;
    @BindView(R.id.ll_map_bottom)
    LinearLayout llMapBottom;
    @BindView(R.id.title_default_title)
    TextView titleDefaultTitle;

    private TagAdapter tagAdapter;
    private PoiOverlay poiOverlay;
    private String TAG = "BusMapActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_map;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.map_center_marker;
    }

    @Override
    public BaiduMap getBaiduMap() {
        return mapView.getMap();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ButterKnife fields are already bound here, so this must stay after super.onCreate.
        titleDefaultTitle.setText(R.string.bus_map);
        setTitle(R.string.bus_map);
    }

    @OnClick(R.id.iv_dingwei)
    public void onViewClicked() {
        searchNearbyBus();
    }

    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mapView. onResume ()
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时必须调用mapView. onPause ()
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        //在activity执行onDestroy时必须调用mapView.onDestroy()
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPoiClick(PoiInfo poi) {
        // calculateDistance takes longitude before latitude for each point, and the result is in
        // kilometres.
        double distance = calculateDistance(currentLatLng.longitude, currentLatLng.latitude, poi.getLocation().longitude, poi.getLocation().latitude);
        rlMapBottom.setVisibility(View.VISIBLE);
        tvDistance.setText(formatDistance(distance));
        tvBusStation.setText(poi.name + "站");

        // An address such as "1路;2路" becomes two tags; an address without ';' gives a single tag.
        String[] array = poi.getAddress().split(";");
        List<String> data = new ArrayList<>(Arrays.asList(array));
        // The adapter is built once and then only receives new data, so the flow layout keeps the
        // same adapter across taps.
        if (tagAdapter == null) {
            tagAdapter = new TagAdapter<String>(data) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_bus_tag,
                            parent, false);
                    tv.setText(o);
                    return tv;
                }
            };
            tfl.setAdapter(tagAdapter);
        } else {
            tagAdapter.setData(data);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double curValue = event.values[0];
        // distanceValue holds the previous reading, so the arrow is redrawn only when two
        // consecutive readings differ by more than 1; for readings 10, 10.8, 11.5 neither step
        // exceeds 1 and no update is made.
        if (Math.abs(curValue - distanceValue) > 1.0) {
            direction = (int) curValue;
            //重新设置定位数据
            locationData = new MyLocationData.Builder()
                    .accuracy(accuracy)
                    .direction(direction)// 此处设置开发者获取到的方向信息，顺时针0-360
                    .latitude(latitude)
                    .longitude(longitude).build();
            //设置定位数据
            baiduMap.setMyLocationData(locationData);
        }
        // Stored on every event, including ones that caused no redraw.
        distanceValue = curValue;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        rlMapBottom.setVisibility(View.GONE);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result and a not-found result both end here with a toast, before error is checked
        // further.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showToast("未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first removes the previous overlay's markers, so repeated searches do not
            // stack.
            baiduMap.clear();
            poiOverlay = new MyPoiOverlay(poiSearch, baiduMap, mInflater);
            baiduMap.setOnMarkerClickListener(poiOverlay);
            // Registers this activity so that tapping a marker reaches onPoiClick.
            poiOverlay.setOnPoiClickListener(BusMapActivity.this);
            poiOverlay.setPoiResult(poiResult);
            poiOverlay.addToMap();
            poiOverlay.zoomToSpan();
            // Drawn after clear() so the marker at currentLatLng is not wiped with the old
            // overlays.
            drawMarker(currentLatLng, radius);
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            //当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            StringBuilder sb = new StringBuilder();
            // For cities A and B the toast reads "在A,B,找到结果", keeping the trailing comma.
            sb.append("在");
            List<CityInfo> cityInfoList = poiResult.getSuggestCityList();
            for (CityInfo cityInfo : cityInfoList) {
                sb.append(cityInfo.city).append(",");
            }
            sb.append("找到结果");
            showToast(sb.toString());
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Suggestions are dropped when there is no current activity to build the adapter with.
        if (currentActivity == null) {
            return;
        }
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // Null keys are skipped, so the list may be shorter than the suggestion count.
        List listStr = new ArrayList();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null) {
                listStr.add(info.key);
            }
        }
        adapter = new ArrayAdapter<String>(currentActivity, android.R.layout.simple_dropdown_item_1line, listStr);
        adapter.notifyDataSetChanged();
    }

    /**
     * Input is in kilometres; 2.3456 gives "2.35km", while 0.5 and exactly 1.0 take the metre
     * branch and give "500.0m" and "1000.0m", since the rounded double is concatenated.
     */
    public String formatDistance(double distance) {
        String value;
        if (distance > 1) {
            value = formatDecimal(distance) + "km";
        } else {
            value = formatDecimal(distance * 1000) + "m";
        }
        return value;
    }

    private double formatDecimal(double value) {
        // Locale.US keeps '.' as the decimal separator so that Double.valueOf can parse the
        // formatted text; "#.00" rounds to two places, and parsing back drops trailing zeros, as
        // in 1.50 becoming 1.5.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String distance = df.format(value);
        return Double.valueOf(distance);
    }

    /**
     * Spherical law of cosines: acos(sin φ1·sin φ2 + cos φ1·cos φ2·cos Δλ), with every angle
     * converted from degrees to radians.
     */
    public double calculateDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = latitude1 * (Math.PI / 180.0);
        double radLat2 = latitude2 * (Math.PI / 180.0);

        double a = Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(longitude2 * (Math.PI / 180.0) - longitude1 * (Math.PI / 180.0));
        double b = Math.sin(radLat1) * Math.sin(radLat2);
        // 6371.0 is the Earth radius in kilometres; two identical points give acos(1) = 0.
        return Math.acos(a + b) * 6371.0;
    }
}
