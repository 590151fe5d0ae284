/*
 * Holds five values of a certification reply (two strings named cer and keyCer, their two int
 * version numbers and a long curTime), each read and written through a plain getter and setter
 * pair. Nothing is checked or derived, so unset fields keep the Java defaults of zero or null.
 */
package com.braledor.traffic.domain.bean.certification;

public class CertificationResponse {

    private     int QRVersion;
    private     String cer;
    private     long curTime;
    private     String keyCer;
    private     int keyVersion;


    public int getQRVersion() {
        return QRVersion;
    }

    public void setQRVersion(int QRVersion) {
        this.QRVersion = QRVersion;
    }

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public String getKeyCer() {
        return keyCer;
    }

    public void setKeyCer(String keyCer) {
        this.keyCer = keyCer;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }
}
