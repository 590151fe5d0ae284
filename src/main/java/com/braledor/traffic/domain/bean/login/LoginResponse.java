/*
 * Read-only result of a login holding a state int, a token, card identifiers, a photo and a card
 * type, plus a nested DefCityBean with a city name and code. Only getters exist, so values can
 * arrive only by reflection, and defCity is null unless it was filled that way.
 */
package com.braledor.traffic.domain.bean.login;

public class LoginResponse {

    private DefCityBean defCity;
    private int state;
    private String token;
    private String cardId;
    private String bindCardId; // 绑定市民卡
    private String photo;  // 头像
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

    /**
     * Static nested, so it can be created without a LoginResponse instance; like the outer class
     * it offers only getters.
     */
    public static class DefCityBean {

        private String cityName;
        private String cityCode;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }


    }


}
