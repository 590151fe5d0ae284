/*
 * Write-only holder of the order id shared by the record and refund calls.
 */
package com.braledor.traffic.domain.bean.recharge.online.detail;

/**
 * Body of channel/recharge/record and channel/recharge/refund.
 */
public class RechargeIdRequest {

    private int rechargeId;

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }
}
