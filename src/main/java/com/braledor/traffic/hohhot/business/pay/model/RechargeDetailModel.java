/*
 * Server response for a single recharge record: payment type, time, recharge type, status, amount,
 * transaction sequence id, card id, recharge id and sequence number. The same Data type is
 * returned by both RechargeManager.getRechargeDetail and getCardRechargeDetail.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class RechargeDetailModel extends BaseHttpModel<RechargeDetailModel.Data> {
    /**
     * Data is a static nested class, so unlike the inner Data classes of the pay models it can be
     * created without an enclosing instance.
     */
    public static class Data implements Serializable {
        private int payType;
        private long rechargeTime;
        private int rechargeType;
        private int status;
        private int transAmount;
        private String transSeqId;
        private String cardId;
        private int rechargeId;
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

        public int getTransAmount() {
            return transAmount;
        }

        public String getTransSeqId() {
            return transSeqId;
        }

        public String getCardId() {
            return cardId;
        }

        public int getRechargeId() {
            return rechargeId;
        }

        public String getSequenceNumber() {
            return sequenceNumber;
        }
    }
}
