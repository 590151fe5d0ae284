package com.braledor.traffic.domain.bean.city;

/**
 * Body of channel/city/def: the code of the new default city.
 */
public class ChangeCityRequest {

    private String cityCode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
