/*
 * Write-only body of an online recharge order: the card to credit, the pay method as an int code
 * and the amount as an int.
 */
package com.braledor.traffic.domain.bean.recharge.online;

/**
 * Body of channel/recharge/online/apply.
 */
public class RechargeRequest {

    private String cardId;
    private int payType;
    private int transAmount;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }
}
