// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, camera, zoom limits and my-location data a caller sets, and calls its listeners on load and tap (no rendering).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final Projection projection = new Projection(this);
    // The SDK starts on Beijing at zoom 12.
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private float maxZoom = 21;
    private float minZoom = 4;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean showMapPoi = true;
    private boolean loaded;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /**
     * Removes every overlay. My-location data stays.
     */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /**
     * The overlays on the map, in the order they were added.
     */
    public final List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /**
     * With nothing drawn there is nothing to animate: the new status applies at once.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.applyTo(mapStatus, getViewWidth(), getViewHeight());
        mapStatus = new MapStatus(next.target, clampZoom(next.zoom));
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Limits later zooms and pulls the current zoom into the new range.
     */
    public final void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        mapStatus = new MapStatus(mapStatus.target, clampZoom(mapStatus.zoom));
    }

    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    public final float getMinZoomLevel() {
        return minZoom;
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void showMapPoi(boolean show) {
        showMapPoi = show;
    }

    public final boolean isShowMapPoi() {
        return showMapPoi;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /**
     * A callback set after the map has loaded is not called.
     */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
    }

    public final Projection getProjection() {
        return projection;
    }

    int getViewWidth() {
        return mapView.getWidth();
    }

    int getViewHeight() {
        return mapView.getHeight();
    }

    /**
     * Called once by the MapView when it is first laid out.
     */
    void notifyMapLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    /**
     * A tap on the view at (x, y): the topmost marker whose icon covers the point (icon anchored
     * at its bottom centre) goes to the marker listener; otherwise the map point goes to the map
     * click listener.
     */
    void onTap(int x, int y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            if (marker.getIcon() == null || marker.getPosition() == null) {
                continue;
            }
            Point anchor = projection.toScreenLocation(marker.getPosition());
            int halfWidth = marker.getIcon().getBitmap().getWidth() / 2;
            int height = marker.getIcon().getBitmap().getHeight();
            if (x >= anchor.x - halfWidth && x <= anchor.x + halfWidth && y >= anchor.y - height && y <= anchor.y) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /**
     * Drops the listeners and overlays when the view is destroyed.
     */
    void release() {
        clear();
        mapClickListener = null;
        markerClickListener = null;
        mapLoadedCallback = null;
    }
}
