/*
 * Carries one city entry made of a name, a code and a def flag, each set and read on its own with
 * no checks; def is false until set.
 */
package com.braledor.traffic.domain.bean.city;

public class CityListResponse {

    private String cityName;
    private String cityCode;
    private boolean def;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isDef() {
        return def;
    }

    public String getCityCode() {
        return cityCode;
    }
}
