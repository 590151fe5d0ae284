/*
 * Describes one page of recharge history. The outer class only namespaces Data, which inherits its
 * paging and list from PageLoadMoreResponse typed to TransBean. Each TransBean is one recharge row
 * with amount, time, types, status, ids, card id, card balance and sequence number.
 */
package com.braledor.traffic.hohhot.module.recharge.record.data.model;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other response models, this class does not extend BaseHttpModel and has no fields of
 * its own.
 */
public class RechargeRecordModel {
    /**
     * total and trans are PageLoadMoreResponse's fields; trans may be null if the response omits
     * it; callers should check before iterating.
     */
    public static class Data extends PageLoadMoreResponse<Data.TransBean> implements Serializable {

        /**
         * Returns the inherited getListData result unchanged, so the same list and the same null
         * case apply.
         */
        public List<TransBean> getTrans() {
            return getListData();
        }

        public static class TransBean implements Serializable {

            private int transAmount;
            private long rechargeTime;
            private int payType;
            private String transSeqId;
            private int rechargeId;
            private int rechargeType;
            private int status;
            private String cardId;
            /**
             * cardBalance is carried per row here but is absent from RechargeDetailModel.Data.
             */
            private int cardBalance;
            private String sequenceNumber;

            public int getTransAmount() {
                return transAmount;
            }

            public long getRechargeTime() {
                return rechargeTime;
            }

            public int getPayType() {
                return payType;
            }

            public String getTransSeqId() {
                return transSeqId;
            }

            public int getRechargeType() {
                return rechargeType;
            }

            public int getRechargeId() {
                return rechargeId;
            }

            public int getStatus() {
                return status;
            }

            public String getCardId() {
                return cardId;
            }

            public int getCardBalance() {
                return cardBalance;
            }

            public String getSequenceNumber() {
                return sequenceNumber;
            }
        }
    }
}
