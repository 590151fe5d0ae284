/*
 * User state response. The payload holds a card type, a bind-card id, a bind-card state and
 * message, a state, a cerdNo, and nested defCity and defPay objects. state is a string, so compare
 * it with equals against the STATE_ constants rather than with ==. Setters on state, the bind-card
 * id and the nested objects let callers change them after the response is read.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class UserStateModel extends BaseHttpModel<UserStateModel.Data> {

  public static class Data implements Serializable {

    /**
     * There are seven constants, the strings "0" through "6". A value outside them matches none.
     */
    public static final String STATE_0 = "0";
    public static final String STATE_1 = "1";
    public static final String STATE_2 = "2";
    public static final String STATE_3 = "3";
    public static final String STATE_4 = "4";
    public static final String STATE_5 = "5";
    public static final String STATE_6 = "6";

    private String cardType;
    private DefCity defCity;
    private DefPay defPay;
    /**
     * Held as a string, unlike the int state in LoginModel.
     */
    private String state;
    private String bindCardId;
    /**
     * bindCardState and bindCardMessage have getters only.
     */
    private String bindCardState;
    private String bindCardMessage;
    private String cerdNo;

    public String getCardType() {
      return cardType;
    }

    public DefCity getDefCity() {
      return defCity;
    }

    public void setDefCity(DefCity defCity) {
      this.defCity = defCity;
    }

    public DefPay getDefPay() {
      return defPay;
    }

    public void setDefPay(DefPay defPay) {
      this.defPay = defPay;
    }

    public String getState() {
      return state;
    }

    public void setState(String state) {
      this.state = state;
    }

    public String getBindCardId() {
      return bindCardId;
    }

    public void setBindCardId(String bindCardId) {
      this.bindCardId = bindCardId;
    }

    public String getBindCardState() {
      return bindCardState;
    }

    public String getBindCardMessage() {
      return bindCardMessage;
    }

    public String getCerdNo() {
      return cerdNo;
    }

    /**
     * DefCity declares no constructor, so Java supplies a no-argument one and both fields start
     * null.
     */
    public static class DefCity implements Serializable {

      private String cityCode;
      private String cityName;

      public String getCityName() {
        return cityName;
      }

      public void setCityName(String cityName) {
        this.cityName = cityName;
      }

      public String getCityCode() {
        return cityCode;
      }

      public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
      }
    }

    public static class DefPay implements Serializable {

      private String payId;
      private String payName;

      /**
       * This is the only constructor and it needs both values, so code cannot create an empty
       * DefPay.
       */
      public DefPay(String payId, String payName) {
        this.payId = payId;
        this.payName = payName;
      }

      public String getPayId() {
        return payId;
      }

      public void setPayId(String payId) {
        this.payId = payId;
      }

      public String getPayName() {
        return payName;
      }

      public void setPayName(String payName) {
        this.payName = payName;
      }
    }
  }
}
