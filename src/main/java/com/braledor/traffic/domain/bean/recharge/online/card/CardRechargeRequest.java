package com.braledor.traffic.domain.bean.recharge.online.card;

/**
 * Body of the bluetooth/NFC card recharge apply calls; sequenceNumber and cardBalance are read from the card.
 */
public class CardRechargeRequest {

    private String cardId;
    private String sequenceNumber;
    private int payType;
    private int transAmount;
    private int cardBalance;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setTransAmount(int transAmount) {
        this.transAmount = transAmount;
    }

    public void setCardBalance(int cardBalance) {
        this.cardBalance = cardBalance;
    }
}
