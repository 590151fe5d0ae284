/*
 * Plain holder for a certificate response: two certificate strings, a QR version, a key version
 * and a time value. Setters store values unchecked; the int and long fields read 0 until set.
 */
package com.braledor.traffic.hohhot.data.entity;

public class CertEntity {
    private int QRVersion;
    private String cer;
    private long curTime;
    private String keyCer;
    private int keyVersion;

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
