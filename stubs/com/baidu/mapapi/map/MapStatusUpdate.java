// Stand-in for the Baidu Map SDK's MapStatusUpdate: a change of the map camera, worked out against the map it is applied to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /**
     * Returns the status after this update. A null target or a negative zoom keeps the current
     * value. Bounds are fitted into the map view's size.
     */
    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (bounds != null) {
            return new MapStatus(bounds.getCenter(), Projection.zoomToFit(bounds, viewWidth, viewHeight, current.zoom));
        }
        return new MapStatus(target != null ? target : current.target, zoom >= 0 ? zoom : current.zoom);
    }
}
