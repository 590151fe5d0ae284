/*
 * Holds a single signNotifyUrl string with a getter and setter; it stays null until set.
 */
package com.braledor.traffic.hohhot.data.entity;

public class SignUrlEntity {
    private String signNotifyUrl;

    public String getSignNotifyUrl() {
        return signNotifyUrl;
    }

    public void setSignNotifyUrl(String signNotifyUrl) {
        this.signNotifyUrl = signNotifyUrl;
    }
}
