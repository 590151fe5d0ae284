package com.braledor.traffic.domain.bean.riding.record.detail;

/**
 * Body of channel/trans/payWithhold: the trip to pay again.
 */
public class RidingRepayRequest {

    private String transSeqId;

    public void setTransSeqId(String transSeqId) {
        this.transSeqId = transSeqId;
    }
}
