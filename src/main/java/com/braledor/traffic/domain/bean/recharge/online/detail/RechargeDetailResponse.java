/*
 * Read-only view of one recharge order as parsed from the server answer; with no setters the
 * fields are filled by the JSON reader and stay 0 or null when a key is absent.
 */
package com.braledor.traffic.domain.bean.recharge.online.detail;

/**
 * Answer of channel/recharge/record: one recharge order. rechargeTime is in milliseconds, transAmount in cents.
 */
public class RechargeDetailResponse {

    private int payType;
    private long rechargeTime;
    private int rechargeType;
    private int status;
    private int transAmount;
    private String transSeqId;
    private String cardId;
    private String sequenceNumber;

    public int getPayType() {
        return payType;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Integer cents, so a value of 1050 stands for 10.50 when shown to the user.
     */
    public int getTransAmount() {
        return transAmount;
    }

    public String getTransSeqId() {
        return transSeqId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }
}
