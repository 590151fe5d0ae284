package com.braledor.traffic.domain.bean.pay.manage;

/**
 * One merchant of channel/merchants/contract; contract is the text "true" once signed.
 */
public class PayMerchant {

    private int id;
    private String name;
    private String contract;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContract() {
        return contract;
    }
}
