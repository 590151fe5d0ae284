/*
 * The response shape for the paged riding-record query. BaseHttpModel carries a DataBean, which
 * holds a total and one page of TransBean rows. TransBean holds one transaction's line, stations,
 * amounts, pay status, time and pay name, with constants for its codes. RidingRecordServiceImpl
 * delivers this type to its callback, and RidingRecordFragment keeps TransBean rows in its list.
 */
package com.braledor.traffic.hohhot.business.message.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

/**
 * Depiction: 行程记录Model
 */

public class RidingRecordModel extends BaseHttpModel<RidingRecordModel.DataBean> {

    /**
     * DataBean has getters only, so nothing in this class sets total or trans.
     */
    public static class DataBean implements Serializable {
        private int total;
        private List<TransBean> trans;

        public int getTotal() {
            return total;
        }

        public List<TransBean> getTrans() {
            return trans;
        }
    }

    public static class TransBean implements Serializable {
        public static final int TRANS_TYPE_RIDING = 1;

        /**
         * These pay-status constants are strings while the payStatus field is an int, so comparing
         * them needs a conversion.
         */
        public static final String PAY_STATUS_UNPAID = "0"; // 未支付
        public static final String PAY_STATUS_PAID = "1"; // 已支付

        public static final String STATUS_CANCELLED = "9";

        /**
         * An int code, of which TRANS_TYPE_RIDING defines one value.
         */
        private int transType;
        private String transSeqId;
        private String lineName;
        private String inStation;
        private String outStation;
        /**
         * Both amounts are kept as strings, and nothing here parses them.
         */
        private String transAmount;
        private String realAmount;
        private int payStatus;
        private String transTime;
        private String returnCode;
        private String payName;

        public String getInStation() {
            return inStation;
        }

        public String getLineName() {
            return lineName;
        }

        public String getOutStation() {
            return outStation;
        }

        public String getPayName() {
            return payName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getReturnCode() {
            return returnCode;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public String getTransSeqId() {
            return transSeqId;
        }

        public String getTransTime() {
            return transTime;
        }

        public int getTransType() {
            return transType;
        }

        public void setInStation(String inStation) {
            this.inStation = inStation;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setOutStation(String outStation) {
            this.outStation = outStation;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public void setTransSeqId(String transSeqId) {
            this.transSeqId = transSeqId;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }
    }

}
