/*
 * A serializable message holding a type code, a read flag and a Data payload with the payment and
 * trip details of one transaction. Data exposes its fields through plain getters and setters. The
 * one exception is getPayStatusText, which turns payStatus into a localized label through
 * ResourceUtils.
 */
package com.braledor.traffic.hohhot.business.message.model;

import android.text.TextUtils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;

import java.io.Serializable;

public class NotifyMessage implements Serializable {

    /**
     * Two fixed type codes, stored as strings to match the String type of msgType.
     */
    public static final String MESSAGE_TYPE = "1";
    public static final String MESSAGE_TYPE_OTHER = "2";

    private String msgType;

    private Data data;

    /**
     * Starts false, so a message counts as unread until setRead(true) is called.
     */
    private boolean isRead = false;

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Amounts are ints here, whereas RidingRecordModel.TransBean keeps them as strings and keeps
     * payStatus as an int.
     */
    public static class Data implements Serializable {

        private String payStatus;
        private String transSeqId;
        private String transTime;
        private String inStation;
        private String outStation;
        private String payName;
        private String lineName;
        private int transAmount;
        private int realAmount;

        /**
         * notification, returnCode and state sit next to the trip fields, but nothing in this
         * class links them.
         */
        private String notification;
        private String returnCode;
        private int state;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getNotification() {
            return notification;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getInStation() {
            return inStation;
        }

        public void setInStation(String inStation) {
            this.inStation = inStation;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getOutStation() {
            return outStation;
        }

        public void setOutStation(String outStation) {
            this.outStation = outStation;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public int getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(int realAmount) {
            this.realAmount = realAmount;
        }

        public int getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(int transAmount) {
            this.transAmount = transAmount;
        }

        public String getTransSeqId() {
            return transSeqId;
        }

        public void setTransSeqId(String transSeqId) {
            this.transSeqId = transSeqId;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        /**
         * Only the exact string "0" maps to msg_unpay. Every other value, including "1" or null,
         * maps to msg_payed, because TextUtils.equals("0", null) is false.
         */
        public String getPayStatusText() {
            return ResourceUtils.getString(TextUtils.equals("0", payStatus) ? R.string.msg_unpay : R.string.msg_payed);
        }
    }

}
