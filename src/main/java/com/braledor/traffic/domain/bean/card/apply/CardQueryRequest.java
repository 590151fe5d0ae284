package com.braledor.traffic.domain.bean.card.apply;

/**
 * Body of channel/card/query: the user's phone, ID number and card type.
 */
public class CardQueryRequest {

    private String phone;
    private String cerdNo;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCerdNo(String cerdNo) {
        this.cerdNo = cerdNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
