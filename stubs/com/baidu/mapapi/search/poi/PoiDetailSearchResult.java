// Stand-in for the Baidu Search SDK's PoiDetailSearchResult: whether the POI asked for by uid was
// found (the app reads nothing more from it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
