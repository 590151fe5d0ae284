/*
 * Serializable message record combining a read flag, a type string and a nested Data payload. One
 * Data shape carries trip, payment and notice fields side by side. Three string constants give
 * type codes that msgType may hold. Data.getNotifyState turns payStatus into localized text taken
 * from the app's resources.
 */
package com.braledor.traffic.domain.bean.message;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.braledor.traffic.domain.R;

import java.io.Serializable;

public class NotifyMessage implements Serializable {

    /**
     * The type codes are Strings, so msgType has to be compared with equals or TextUtils.equals;
     * == would test object identity.
     */
    public static final String MESSAGE_TYPE = "1";
    public static final String TYPE_NOTIFICATION = "2";
    public static final String TYPE_NOTIFY_NOTICE = "3";


    /**
     * Every new message starts unread, and only setRead changes this.
     */
    private boolean isRead = false;
    private Data data;
    private String msgType;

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
     * Fields that do not apply to a given message stay null or zero. Data must be Serializable
     * because it is a field of NotifyMessage, and a non-serializable field would make serialising
     * the whole message throw NotSerializableException.
     */
    public static class Data implements Serializable {

        private String lineName;
        private String inStation;
        private String outStation;

        private String payName;
        private String payStatus;
        /**
         * Both amounts are stored and returned unchanged; nothing here scales or formats them.
         */
        private int realAmount;
        private int transAmount;
        private String transSeqId;
        private String transTime;

        private String notification;
        private String announcementUrl;
        private String returnCode;
        private String title;

        private int state;

        public String getTitle() {
            return title;
        }

        public void setTitle(String t) {
            this.title = t;
        }
        public String getAnnouncementUrl() {
            return announcementUrl;
        }

        public void setAnnouncementUrl(String announcementUrl) {
            this.announcementUrl = announcementUrl;
        }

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
         * Returns the unpaid text only when payStatus is exactly "0"; any other value, null
         * included, gives the paid text, so "0" yields msg_unpay and "1" or null yields msg_payed.
         * It reads resources through Utils.getApp(), so the application context must be available
         * through that utility before the call.
         */
        public String getNotifyState() {
            return TextUtils.equals("0", payStatus) ? Utils.getApp().getResources().getString(R.string.msg_unpay) : Utils.getApp().getResources().getString(R.string.msg_payed);
        }
    }

}
