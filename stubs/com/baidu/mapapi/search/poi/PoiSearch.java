// Stand-in for the Baidu Search SDK's PoiSearch: answers nearby and detail searches from bus_stops.json, on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    /**
     * Results per page, as the SDK's default page capacity.
     */
    static final int PAGE_CAPACITY = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Releases the search: no answer reaches the listener afterwards.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * Stops within the radius whose name, lines or category hold the keyword, nearest first when
     * so asked (file order otherwise), one page of PAGE_CAPACITY. Returns false (and answers
     * nothing) when the keyword or location is missing.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.keyword == null || option.location == null) {
            return false;
        }
        List<BusStopData.Stop> found = new ArrayList<>();
        for (BusStopData.Stop stop : BusStopData.all()) {
            if (stop.matches(option.keyword) && BusStopData.distance(option.location, stop.location) <= option.radius) {
                found.add(stop);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            found.sort(Comparator.comparingDouble(stop -> BusStopData.distance(option.location, stop.location)));
        }
        PoiResult result = new PoiResult();
        int from = Math.max(0, option.pageNum) * PAGE_CAPACITY;
        List<PoiInfo> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + PAGE_CAPACITY; i++) {
            page.add(toPoiInfo(found.get(i)));
        }
        result.totalPoiNum = found.size();
        result.totalPageNum = (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY;
        result.currentPageNum = option.pageNum;
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setPoiInfo(page);
        }
        deliver(() -> listener.onGetPoiResult(result));
        return true;
    }

    /**
     * Answers both detail callbacks for the stop with the given uid, RESULT_NOT_FOUND when none
     * has it. Returns false when no uid is given.
     */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option.uid == null) {
            return false;
        }
        BusStopData.Stop stop = null;
        for (BusStopData.Stop candidate : BusStopData.all()) {
            if (candidate.uid.equals(option.uid)) {
                stop = candidate;
                break;
            }
        }
        PoiDetailResult detail = new PoiDetailResult();
        PoiDetailSearchResult detailSearch = new PoiDetailSearchResult();
        if (stop == null) {
            detail.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            detailSearch.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        deliver(() -> {
            listener.onGetPoiDetailResult(detailSearch);
            listener.onGetPoiDetailResult(detail);
        });
        return true;
    }

    private void deliver(Runnable answer) {
        mainHandler.post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
    }

    private static PoiInfo toPoiInfo(BusStopData.Stop stop) {
        PoiInfo info = new PoiInfo();
        info.name = stop.name;
        info.uid = stop.uid;
        info.address = stop.address();
        info.city = stop.city;
        info.location = stop.location;
        info.hasCaterDetails = false;
        return info;
    }
}
