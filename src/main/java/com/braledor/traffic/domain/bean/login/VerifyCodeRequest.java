package com.braledor.traffic.domain.bean.login;

/**
 * Body of channel/user/code: the phone number the SMS code goes to.
 */
public class VerifyCodeRequest {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
