// Stand-in for the Baidu Search SDK's PoiInfo: one point of interest (for a bus stop the address lists its lines, ';'-separated).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
    public boolean hasCaterDetails;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
