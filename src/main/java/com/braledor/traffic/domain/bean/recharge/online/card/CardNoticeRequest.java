package com.braledor.traffic.domain.bean.recharge.online.card;

/**
 * Body of the bluetooth/NFC notice calls: the result of writing an order to the card.
 */
public class CardNoticeRequest {

    private int rechargeId;
    private int status;

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
