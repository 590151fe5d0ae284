/*
 * Response whose payload is a list of cities. Each entry is read-only and has a code, a name and a
 * boolean def flag.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class CityListModel extends BaseHttpModel<List<CityListModel.Data>> {

  public static class Data implements Serializable {

    private String cityCode;
    private String cityName;
    /**
     * A Java boolean field, so it starts false if nothing sets it.
     */
    private boolean def;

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
}
