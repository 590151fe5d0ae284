/*
 * Holds one stored certificate record: QR code and key versions, a key ID, generation and expiry
 * times in seconds, and the user's key pair and certificate as strings. Extending LitePalSupport
 * lets LitePal persist each instance as a table row. The three key and certificate strings are
 * marked for LitePal's AES encryption, so they are encrypted when saved and decrypted when read
 * back. getCert reads every stored row and returns the first one, or null when none exist, so
 * callers work with one certificate even if more rows are present.
 */
package com.welmetix.qrcodesdk;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.annotation.Encrypt;
import org.litepal.crud.LitePalSupport;

class CertBean extends LitePalSupport {
    /*二维码版本*/
    private int qrCodeVer;
    /*密钥版本*/
    private int qrCodeKeyVer;
    /*证书ID 1-3*/
    private int keyID;
    /*证书过期时间戳（秒）*/
    private long expTime;
    /*证书生成时间戳（秒）*/
    private long genTime;
    /*用户公钥*/
    @Encrypt(algorithm = AES)
    private String userPublicKey;
    /*用户私钥*/
    @Encrypt(algorithm = AES)
    private String userPrivateKey;
    /*用户证书*/
    @Encrypt(algorithm = AES)
    private String userCert;

    public int getQrCodeKeyVer() {
        return qrCodeKeyVer;
    }

    public int getQrCodeVer() {
        return qrCodeVer;
    }

    public long getExpTime() {
        return expTime;
    }

    public String getUserCert() {
        return userCert;
    }

    public String getUserPublicKey() {
        return userPublicKey;
    }

    public String getUserPrivateKey() {
        return userPrivateKey;
    }

    public long getGenTime() {
        return genTime;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setQrCodeKeyVer(int qrCodeKeyVer) {
        this.qrCodeKeyVer = qrCodeKeyVer;
    }

    public void setQrCodeVer(int qrCodeVer) {
        this.qrCodeVer = qrCodeVer;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public void setUserCert(String userCert) {
        this.userCert = userCert;
    }

    public void setUserPublicKey(String userPublicKey) {
        this.userPublicKey = userPublicKey;
    }

    public void setUserPrivateKey(String userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public void setGenTime(long genTime) {
        this.genTime = genTime;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    /**
     * Loads all rows through LitePal.findAll and returns index 0. The null check covers a missing
     * list as well as an empty table, and either case yields null, so callers must check the
     * result before using it.
     */
    public static CertBean getCert() {
        List<CertBean> certBeans = LitePal.findAll(CertBean.class);
        if (certBeans != null && certBeans.size() > 0) {
            return certBeans.get(0);
        }
        return null;
    }

    @Override
    public String toString() {
        return "CertBean{" +
                "qrCodeKeyVer=" + qrCodeKeyVer +
                ", qrCodeVer=" + qrCodeVer +
                ", keyID=" + keyID +
                ", expTime=" + expTime +
                ", genTime=" + genTime +
                ", userPublicKey='" + userPublicKey + '\'' +
                ", userPrivateKey='" + userPrivateKey + '\'' +
                ", userCert='" + userCert + '\'' +
                '}';
    }
}
