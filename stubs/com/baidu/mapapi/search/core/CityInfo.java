// Stand-in for the Baidu Search SDK's CityInfo: a city and how many results it holds.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;
}
