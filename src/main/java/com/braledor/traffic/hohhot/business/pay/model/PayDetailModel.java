/*
 * Server response whose Data reports a bound payment channel's details: channel, account,
 * merchants and contract date, all as strings. Data is a non-static inner class with getters only,
 * so it is populated only from outside this class.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class PayDetailModel extends BaseHttpModel<PayDetailModel.Data> {
    public class Data implements Serializable {
        private String payChannel;
        private String account;
        private String merchants;
        private String contractDate;

        public String getPayChannel() {
            return payChannel;
        }

        public String getAccount() {
            return account;
        }

        public String getMerchants() {
            return merchants;
        }

        public String getContractDate() {
            return contractDate;
        }
    }
}
