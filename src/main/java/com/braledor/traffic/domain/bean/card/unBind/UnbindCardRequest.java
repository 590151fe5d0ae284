/*
 * Write-only holder of the single card id that the unbind call sends.
 */
package com.braledor.traffic.domain.bean.card.unBind;

/**
 * Body of channel/card/unBind.
 */
public class UnbindCardRequest {

    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
