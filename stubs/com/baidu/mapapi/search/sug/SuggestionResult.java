// Stand-in for the Baidu Search SDK's SuggestionResult: places whose names complete a typed keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> suggestions;

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    void setSuggestions(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }
}
