/*
 * Read-only description of a payment mode holding account, payChannel, merchants and contractDate
 * as strings. With no setters, they stay null unless filled by reflection.
 */
package com.braledor.traffic.domain.bean.pay.manage;

public class PayModeDetail {
    private String account;
    private String payChannel;
    private String merchants;
    private String contractDate;

    public String getPayChannel() {
        return payChannel;
    }

    public String getAccount() {
        return account;
    }

    public String getMerchants() {
        return merchants;
    }

    public String getContractDate() {
        return contractDate;
    }
}
