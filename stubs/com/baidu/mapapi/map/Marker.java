// Stand-in for the Baidu Map SDK's Marker: an icon placed at a point on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private BitmapDescriptor icon;
    private final float alpha;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        alpha = options.alpha;
        extraInfo = options.extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAlpha() {
        return alpha;
    }
}
