/*
 * Mutable request carrying one int pay account id, which is zero until set.
 */
package com.braledor.traffic.domain.bean.pay.manage;

public class PayAccountRequest {
    private int payAccountId;

    public int getPayAccountId() {
        return payAccountId;
    }

    public void setPayAccountId(int payAccountId) {
        this.payAccountId = payAccountId;
    }
}
