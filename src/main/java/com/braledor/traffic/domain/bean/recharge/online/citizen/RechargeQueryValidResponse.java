package com.braledor.traffic.domain.bean.recharge.online.citizen;

/**
 * Answer of channel/recharge/card/valid; false when the field is absent.
 */
public class RechargeQueryValidResponse {

    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
