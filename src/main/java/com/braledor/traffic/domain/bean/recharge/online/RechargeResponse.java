/*
 * Holds a recharge apply answer read by Gson: the id of the created order plus the pay request
 * parameters, each exposed through a getter.
 */
package com.braledor.traffic.domain.bean.recharge.online;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the recharge apply calls: the new order's id and the parameters of the WeChat pay
 * request.
 */
public class RechargeResponse {

    private String appid;
    private String noncestr;
    /**
     * "package" is a Java keyword, so the field is named packageX and Gson maps the JSON key
     * "package" onto it.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    /**
     * The order id of the new recharge.
     */
    private int rechargeId;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getRechargeId() {
        return rechargeId;
    }
}
