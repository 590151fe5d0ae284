/*
 * Write-only carrier for a bind request: it has no getters, so the four values are set one by one
 * and read back only by the serializer, which uses the field names as keys.
 */
package com.braledor.traffic.domain.bean.card.bind;

/**
 * Body of channel/card/bind. The card number goes out as "cardID".
 */
public class BindCityCardRequest {

    private String cardID;
    private String phoneNo;
    private String code;
    private String password;

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
