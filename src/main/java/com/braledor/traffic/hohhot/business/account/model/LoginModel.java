/*
 * Login response whose payload holds a token, an integer state, two card ids, a photo, a card type
 * and a nested defCity with a code and a name. The fields have only getters, so callers can read
 * them but not change them.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class LoginModel extends BaseHttpModel<LoginModel.Data> {

  public static class Data implements Serializable {

    private DefCityBean defCity;
    /**
     * An int here, whereas UserStateModel keeps its state as a string.
     */
    private int state;
    private String token;
    private String cardId;
    private String bindCardId;
    private String photo;
    private String cardType;

    public DefCityBean getDefCity() {
      return defCity;
    }

    public int getState() {
      return state;
    }

    public String getToken() {
      return token;
    }

    public String getCardId() {
      return cardId;
    }

    public String getBindCardId() {
      return bindCardId;
    }

    public String getPhoto() {
      return photo;
    }

    public String getCardType() {
      return cardType;
    }

    public static class DefCityBean implements Serializable {
      private String cityCode;
      private String cityName;

      public String getCityName() {
        return cityName;
      }

      public String getCityCode() {
        return cityCode;
      }
    }
  }
}
