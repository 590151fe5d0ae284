/*
 * Extends the POI marker overlay so that selecting a POI also starts a detail search through the
 * supplied PoiSearch, on top of the base class restyling its marker. The search runs only when a
 * PoiSearch was given and the POI reports catering details.
 */
package com.braledor.traffic.hohhot.module.busmap.poi;

import android.view.LayoutInflater;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * 用于显示poi的overly
 */
public class MyPoiOverlay extends PoiOverlay {
    private PoiSearch poiSearch;

    public MyPoiOverlay(PoiSearch poiSearch, BaiduMap baiduMap, LayoutInflater inflater) {
        super(baiduMap, inflater);
        this.poiSearch = poiSearch;
    }

    @Override
    public boolean selectPoi(int index) {
        super.selectPoi(index);
        PoiInfo info = getPoiResult().getAllPoi().get(index);
        if (poiSearch != null && info.hasCaterDetails) {
            poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(info.uid));
        }
        // Returns true whatever the base call returned, so a marker tap routed through the base
        // onMarkerClick to this override is reported as consumed.
        return true;
    }
}
