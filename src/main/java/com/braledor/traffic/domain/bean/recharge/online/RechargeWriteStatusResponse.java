package com.braledor.traffic.domain.bean.recharge.online;

/**
 * Answer of channel/recharge/status/write: the order still to be written to the card.
 */
public class RechargeWriteStatusResponse {

    private int rechargeId;

    public int getRechargeId() {
        return rechargeId;
    }
}
