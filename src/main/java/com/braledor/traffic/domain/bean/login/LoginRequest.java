/*
 * Write-only login body: phone and code are sent together with regId and appPlatform, and with no
 * getters only the serializer ever reads these fields.
 */
package com.braledor.traffic.domain.bean.login;

/**
 * Body of channel/user/login.
 */
public class LoginRequest {

    private String phone;
    private String code;
    private String regId;
    private String appPlatform;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }
}
