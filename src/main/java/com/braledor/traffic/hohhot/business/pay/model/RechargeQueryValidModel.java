/*
 * Server response telling whether a card may be recharged; Data.valid keeps Java's default false
 * when not set.
 */
package com.braledor.traffic.hohhot.business.pay.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class RechargeQueryValidModel extends BaseHttpModel<RechargeQueryValidModel.Data> {
    public static class Data implements Serializable {

        private boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
