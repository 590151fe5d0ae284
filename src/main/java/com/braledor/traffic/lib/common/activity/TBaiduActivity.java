/*
 * Base for map screens that follow the device on a Baidu map and search for nearby bus stops.
 * onCreate requests location, storage and phone-state permissions and registers for location
 * fixes. It then creates the POI and suggestion searchers and prepares the map that the subclass
 * returns from getBaiduMap. Each fix moves the location marker, centres the map on the first fix
 * only, and starts a nearby search whose results arrive in the subclass's onGetPoiResult. An
 * orientation sensor is registered on resume and dropped on stop, and onDestroy clears the map and
 * destroys the searchers.
 */
package com.braledor.traffic.lib.common.activity;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.blankj.utilcode.util.LogUtils;
import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.othersdklibrary.baidusdk.BDLocationRegister;
import com.braledor.traffic.othersdklibrary.baidusdk.BaiduLocationUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class TBaiduActivity extends TBaseActivity implements SensorEventListener, BaiduMap.OnMapClickListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener, BDLocationRegister.OnLocationListener {
    protected BaiduMap baiduMap;
    protected PoiSearch poiSearch;
    protected ArrayAdapter<String> adapter;
    protected LayoutInflater mInflater;

    private String TAG = "BusMapActivity";

    /**
     * Null until the first location fix; while it is null, searchNearbyBus searches nothing.
     */
    protected LatLng currentLatLng;
    /**
     * Radius given to every nearby bus search.
     */
    protected int radius = 1000;
    protected Double distanceValue = 0.0;
    private SensorManager sensorManager;
    /**
     * Goes into each MyLocationData. This class never changes it, so it stays 0 unless a subclass
     * updates it, for example in onSensorChanged.
     */
    protected int direction = 0;// 获取方向
    protected double latitude = 0.0; // 获取纬度信息
    protected double longitude = 0.0;// 获取经度信息
    protected MyLocationData locationData;
    /**
     * Built on the first drawMarker call, shared by every marker after that, and recycled in
     * onDestroy.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Makes onReceiveLocation centre the map only once, so later fixes do not pull the view away
     * after the user has panned.
     */
    private boolean firstLocate = true;
    /**
     * 获取精确度信息
     */
    protected float accuracy;
    private SuggestionSearch suggestionSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the content view and currentActivity, which serves as
        // the inflater's context.
        mInflater = LayoutInflater.from(currentActivity);
        initComponents();
    }

    private void initComponents() {
        // Location starts only when a permission is granted. initSearchers must run before any fix
        // reaches onReceiveLocation, because that method calls poiSearch.
        requestPermissions();
        BaiduLocationUtil.getInstance().addOnLocationListener(this);
        initSearchers();
        initMap();
    }

    private void initSearchers() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private void initMap() {
        // 获取传感器管理服务
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        baiduMap = getBaiduMap();
        // These are the starting zoom and the zoom limits; once the map has loaded,
        // setMapLoadedZoom moves to zoom 12 without animation.
        MapStatusUpdate level = MapStatusUpdateFactory.zoomTo(21);
        baiduMap.animateMapStatus(level);
        baiduMap.showMapPoi(false);
        baiduMap.setMaxAndMinZoomLevel(20, 4);
        if (currentLatLng != null) {
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 14);
            baiduMap.animateMapStatus(msUpdate);
        }
        baiduMap.setOnMapLoadedCallback(TBaiduActivity.this::setMapLoadedZoom);
        baiduMap.setOnMapClickListener(this);
    }


    private void setMapLoadedZoom() {
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.zoomTo(12);
        baiduMap.setMapStatus(msUpdate);
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(TBaiduActivity.this);
        // requestEach emits one result for each permission, so onPermissionResult runs up to four
        // times, and every granted one calls startLocation.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Permission permission) throws Exception {
        // Denials are only logged; this method calls startLocation only for a granted permission.
        if (permission.granted) {
            // 用户已经同意该权限
            BaiduLocationUtil.startLocation(currentActivity);
        } else if (permission.shouldShowRequestPermissionRationale) {
            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            LogUtils.e(TAG, permission.name + " 用户拒绝了该权限，没有选中『不再询问』");
        } else {
            // 用户拒绝了该权限，并且选中『不再询问』
            LogUtils.e(TAG, permission.name + "用户拒绝了该权限，并且选中『不再询问』");
        }

    }


    protected abstract int getItemLayoutId();

    /**
     * 搜索车站
     */
    protected void searchNearbyBus() {
        // The search below uses the position from the last fix; if no fix has arrived yet, nothing
        // is searched here.
        BaiduLocationUtil.requestLocation(currentActivity);
        if (currentLatLng != null) {
            // Results come nearest first, within radius, on the first page, and arrive through
            // onGetPoiResult.
            PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption().keyword(getString(R.string.bus)).sortType(PoiSortType.distance_from_near_to_far)
                    .location(currentLatLng).radius(radius).pageNum(0).scope(1);
            poiSearch.searchNearby(poiNearbySearchOption);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // currentActivity is null after TBaseActivity.onDestroy, so fixes delivered after
        // destruction are dropped.
        if (currentActivity == null || location == null) {
            return;
        }
        accuracy = location.getRadius();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationData = new MyLocationData.Builder().accuracy(accuracy).direction(direction).latitude(latitude)
                .longitude(longitude).build();
        if (baiduMap == null || locationData == null) {
            return;
        }
        baiduMap.setMyLocationData(locationData);
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // On the first fix the map zooms to 14 around the position; later fixes only move the
        // location marker.
        if (firstLocate) {
            firstLocate = false;
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 14);
            baiduMap.animateMapStatus(msUpdate);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // Every fix starts a new nearby search, even when the position has not changed.
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption().keyword(getString(R.string.bus))
                .sortType(PoiSortType.distance_from_near_to_far).location(currentLatLng).radius(radius).pageNum(0)
                .scope(1);
        poiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    public void onShowMessage(String message) {
        showToast(message);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation updates arrive at UI rate in the subclass's onSensorChanged.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    // 停止传感器
    @Override
    public void onStop() {
        super.onStop();
        // 记得在不需要的时候移除listener，如在onPause或onStop中
        sensorManager.unregisterListener(this);

    }

    // 停止定位服务
    @Override
    public void onDestroy() {
        // The overlays and the location layer are cleared before super.onDestroy. Location is
        // stopped and the searchers destroyed after it.
        baiduMap.clear();
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        BaiduLocationUtil.stopLocation();
        // Recycled only if drawMarker ever ran.
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        poiSearch.destroy();
        suggestionSearch.destroy();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public abstract void onMapClick(LatLng latLng);

    @Override
    public abstract void onGetSuggestionResult(SuggestionResult suggestionResult);

    protected void drawMarker(LatLng latLng, int index) {
        if (markerIcon == null) {
            // Inflated once with no parent and turned into a bitmap icon that later markers reuse.
            markerIcon = BitmapDescriptorFactory.fromView(mInflater.inflate(getItemLayoutId(), null, false));
        }
        MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon).alpha(1.0f);
        // Added as overlays; this class removes them only through baiduMap.clear in onDestroy.
        baiduMap.addOverlay(option);
    }

    @Override
    public abstract void onGetPoiResult(PoiResult poiResult);

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public abstract void onSensorChanged(SensorEvent event);

    public abstract BaiduMap getBaiduMap();
}
