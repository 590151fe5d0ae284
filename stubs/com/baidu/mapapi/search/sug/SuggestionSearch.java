// Stand-in for the Baidu Search SDK's SuggestionSearch: suggests bus stops of bus_stops.json whose names hold the keyword, on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.BusStopData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Releases the search: no answer reaches the listener afterwards.
     */
    public void destroy() {
        listener = null;
    }

    /**
     * Stops whose name holds the keyword (case ignored), in a city that starts like the given one
     * ("呼和浩特" matches "呼和浩特市"); at most MAX_SUGGESTIONS. Returns false without a keyword.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option.keyword == null || option.keyword.trim().isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase(Locale.ROOT);
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (BusStopData.Stop stop : BusStopData.all()) {
            if (found.size() == MAX_SUGGESTIONS) {
                break;
            }
            boolean inCity = option.city == null || stop.city.startsWith(option.city) || option.city.startsWith(stop.city);
            if (inCity && stop.name.toLowerCase(Locale.ROOT).contains(keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = stop.name;
                info.city = stop.city;
                info.district = stop.district;
                info.uid = stop.uid;
                info.pt = stop.location;
                found.add(info);
            }
        }
        SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.setSuggestions(found);
        }
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }
}
