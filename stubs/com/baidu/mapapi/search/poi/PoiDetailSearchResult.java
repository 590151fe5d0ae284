// Stand-in for the Baidu Search SDK's PoiDetailSearchResult: details of the POIs asked for by uid.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    final List<PoiDetailInfo> poiDetailInfoList = new ArrayList<>();

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }
}
