/*
 * Server response for a newly created recharge order. It carries signed payment parameters (app
 * id, nonce, package, partner id, prepay id, sign, timestamp) plus the server's recharge id and
 * transaction sequence id.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeOnlineModel extends BaseHttpModel<RechargeOnlineModel.Data> {
    public class Data implements Serializable {
        private String appid;
        private String noncestr;
        /**
         * package is a Java keyword, so Gson's SerializedName maps the JSON key package onto
         * packageX, which is exposed through getPackage.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;
        private int rechargeId;
        /**
         * 流水号
         */
        private String transSeqId;

        public String getPackage() {
            return packageX;
        }

        public String getAppid() {
            return appid;
        }

        public String getSign() {
            return sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getTransSeqId() {
            return transSeqId;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public int getRechargeId() {
            return rechargeId;
        }
    }
}
