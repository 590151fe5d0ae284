// Stand-in for the Baidu Map SDK's Projection: converts between map points and view pixels (spherical Mercator, 2^(18-zoom) metres a pixel).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {
    private static final double EARTH_RADIUS = 6378137.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double scale = metersPerPixel(status.zoom);
        double dx = (mercatorX(latLng.longitude) - mercatorX(status.target.longitude)) / scale;
        double dy = (mercatorY(latLng.latitude) - mercatorY(status.target.latitude)) / scale;
        return new Point((int) Math.round(map.getViewWidth() / 2.0 + dx),
                (int) Math.round(map.getViewHeight() / 2.0 - dy));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double scale = metersPerPixel(status.zoom);
        double x = mercatorX(status.target.longitude) + (point.x - map.getViewWidth() / 2.0) * scale;
        double y = mercatorY(status.target.latitude) - (point.y - map.getViewHeight() / 2.0) * scale;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(y / EARTH_RADIUS)) - Math.PI / 2),
                Math.toDegrees(x / EARTH_RADIUS));
    }

    /**
     * The largest zoom at which the bounds fit the view. A view not laid out yet keeps the current
     * zoom; a single point needs no zoom out (the map's maximum clamps it).
     */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float currentZoom) {
        if (width <= 0 || height <= 0) {
            return currentZoom;
        }
        double spanX = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double spanY = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
        double needed = Math.max(spanX / width, spanY / height);
        if (needed <= 0) {
            return Float.MAX_VALUE;
        }
        return (float) (18 - Math.log(needed) / Math.log(2));
    }

    private static double metersPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    private static double mercatorX(double longitude) {
        return EARTH_RADIUS * Math.toRadians(longitude);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
