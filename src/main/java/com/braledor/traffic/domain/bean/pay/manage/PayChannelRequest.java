/*
 * Mutable request naming a merchant and a pay channel by int ids. Both default to zero and are set
 * independently, with nothing checking that they belong together.
 */
package com.braledor.traffic.domain.bean.pay.manage;

public class PayChannelRequest {
    private int merchantsId;
    private int payChannelId;

    public int getMerchantsId() {
        return merchantsId;
    }

    public void setMerchantsId(int merchantsId) {
        this.merchantsId = merchantsId;
    }

    public int getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(int payChannelId) {
        this.payChannelId = payChannelId;
    }
}
