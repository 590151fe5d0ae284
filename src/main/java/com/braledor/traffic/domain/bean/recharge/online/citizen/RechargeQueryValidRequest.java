/*
 * Write-only holder of the card id whose validity the valid call checks.
 */
package com.braledor.traffic.domain.bean.recharge.online.citizen;

/**
 * Body of channel/recharge/card/valid.
 */
public class RechargeQueryValidRequest {

    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
