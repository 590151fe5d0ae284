/*
 * Holds a server response whose payload, Data, carries the parameters of a card payment request:
 * protocol version, encoding, certificate ids, signature and sign method, transaction type codes,
 * merchant and order ids, callback URLs, token data and timeout. Data has getters and no setters,
 * so it is filled only from outside this class. buildQueryString joins most of its fields into one
 * ampersand-separated string.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayChannelInfoModel extends BaseHttpModel<PayChannelInfoModel.Data> {
    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing
     * PayChannelInfoModel.
     */
    public class Data implements Serializable {
        private String version;
        private String encoding;
        private String certId;
        private String signMethod;
        private String signature;
        private String txnType;
        private String txnSubType;
        private String bizType;
        private String channelType;
        private String accessType;
        private String merId;
        private String frontUrl;
        private String backUrl;
        private String orderId;
        private String txnTime;
        /**
         * tokenPayData, backUrl, signature and frontUrl are the only fields URL-encoded by
         * buildQueryString; every other field goes into the string raw.
         */
        private String tokenPayData;
        private String payTimeout;
        /**
         * requestFrontUrl, signNotifyUrl and appId are never written into the query string; they
         * are reachable only through their getters.
         */
        private String requestFrontUrl;
        private String accType;
        private String encryptCertId;
        private String signNotifyUrl;
        private String appId;

        public String getSignNotifyUrl() {
            return signNotifyUrl;
        }

        public String getAppId() {
            return appId;
        }

        public String getVersion() {
            return version;
        }

        public String getEncoding() {
            return encoding;
        }

        public String getCertId() {
            return certId;
        }

        public String getSignMethod() {
            return signMethod;
        }

        public String getSignature() {
            return signature;
        }

        public String getTxnType() {
            return txnType;
        }

        public String getTxnSubType() {
            return txnSubType;
        }

        public String getBizType() {
            return bizType;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getAccessType() {
            return accessType;
        }

        public String getMerId() {
            return merId;
        }

        public String getFrontUrl() {
            return frontUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTxnTime() {
            return txnTime;
        }

        public String getTokenPayData() {
            return tokenPayData;
        }

        public String getPayTimeout() {
            return payTimeout;
        }

        public String getRequestFrontUrl() {
            return requestFrontUrl;
        }

        public String getAccType() {
            return accType;
        }

        public String getEncryptCertId() {
            return encryptCertId;
        }

        /**
         * Builds the payment request as a URL query string; token data and URLs are URL-encoded.
         */
        public String buildQueryString() {
            // Parameters appear in a fixed order, each written as key=value. URLEncoder.encode
            // throws NullPointerException for a null argument, so all four encoded fields must be
            // present. A null raw field is instead written as the text null; for example, a
            // missing accType yields &accType=null. Characters such as & or = in raw fields are
            // not escaped.
            try {
                return "bizType=" + bizType +
                        "&tokenPayData=" + URLEncoder.encode(tokenPayData, "utf-8") +
                        "&txnSubType=" + txnSubType +
                        "&orderId=" + orderId +
                        "&backUrl=" + URLEncoder.encode(backUrl, "utf-8") +
                        "&signature=" + URLEncoder.encode(signature, "utf-8") +
                        "&txnType=" + txnType +
                        "&channelType=" + channelType +
                        "&frontUrl=" + URLEncoder.encode(frontUrl, "utf-8") +
                        "&certId=" + certId +
                        "&encoding=" + encoding +
                        "&version=" + version +
                        "&accessType=" + accessType +
                        "&encryptCertId=" + encryptCertId +
                        "&txnTime=" + txnTime +
                        "&merId=" + merId +
                        "&accType=" + accType +
                        "&payTimeout=" + payTimeout +
                        "&signMethod=" + signMethod;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run. If it does run, the trace is printed and the method falls
                // through to return null.
                e.printStackTrace();
            }
            return null;
        }
    }
}
