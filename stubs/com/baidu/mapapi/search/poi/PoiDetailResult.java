// Stand-in for the Baidu Search SDK's PoiDetailResult: whether the POI asked for by uid was found
// (older callback form; the app reads nothing more from it).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
