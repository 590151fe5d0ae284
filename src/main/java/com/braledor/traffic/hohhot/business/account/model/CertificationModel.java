/*
 * Response carrying certification data: a certificate string, a key certificate, their two integer
 * versions and a long time value. All of them are readable and writable through plain getters and
 * setters.
 */
package com.braledor.traffic.hohhot.business.account.model;

import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import java.io.Serializable;

public class CertificationModel extends BaseHttpModel<CertificationModel.Data> {

  public static class Data implements Serializable {

    private int QRVersion;
    private String cer;
    /**
     * A long, so it can hold values beyond the int range. This class does not fix its unit.
     */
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


}
