// Stand-in for the Baidu Search SDK's PoiDetailInfo: details of one POI inside a PoiDetailSearchResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    String name;
    String address;
    String uid;
    LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public LatLng getLocation() {
        return location;
    }
}
