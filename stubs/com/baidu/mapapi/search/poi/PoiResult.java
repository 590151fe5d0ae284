// Stand-in for the Baidu Search SDK's PoiResult: one page of POI search results.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> allPoi;
    private List<CityInfo> suggestCityList = new ArrayList<>();
    int currentPageNum;
    int totalPageNum;
    int totalPoiNum;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public void setPoiInfo(List<PoiInfo> poiInfos) {
        allPoi = poiInfos;
    }

    /**
     * Cities holding results when error is AMBIGUOUS_KEYWORD.
     */
    public List<CityInfo> getSuggestCityList() {
        return suggestCityList;
    }

    public void setSuggestCityList(List<CityInfo> cities) {
        suggestCityList = cities;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }
}
