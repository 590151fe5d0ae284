package com.braledor.traffic.domain.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of channel/user/state. state is a string code ("1" normal); cardID is the bound citizen
 * card, sent by the server as "bindCardId"; defCity may be null.
 */
public class UserInfo {

    private String state;
    private String cardType;
    private String bindCardState;
    private String bindCardMessage;
    private String cerdNo;
    @SerializedName("bindCardId")
    private String cardID;
    private int offlineQrLimit;
    private DefCity defCity;

    public String getState() {
        return state;
    }

    public String getCardType() {
        return cardType;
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

    public String getCardID() {
        return cardID;
    }

    public int getOfflineQrLimit() {
        return offlineQrLimit;
    }

    public DefCity getDefCity() {
        return defCity;
    }

    public static class DefCity {

        private String cityCode;
        private String cityName;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
