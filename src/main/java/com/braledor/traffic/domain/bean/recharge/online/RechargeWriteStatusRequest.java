package com.braledor.traffic.domain.bean.recharge.online;

/**
 * Body of channel/recharge/status/write: asks for an order not yet written to the card.
 */
public class RechargeWriteStatusRequest {

    private String cardId;
    private int rechargeType;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }
}
