/*
 * Holds one QR code record with its content, timing, key details and signatures, and persists it
 * through LitePal by extending DataSupport, so each instance maps to a table row and is saved and
 * loaded through the inherited methods. Every field is a plain get/set pair with no validation, so
 * null or empty values pass through unchanged.
 */
package com.garlavex.bean;

import org.litepal.annotation.Encrypt;
import org.litepal.crud.DataSupport;

/**
 * Description: QR data
 */

public class SignatureBean extends DataSupport {

    private long validTime;// data valid
    private long generateTime;
    private String content;
    private String pk;// PK key
    private String keyIndex;// key ID
    private String qrversion;
    private String keyVersion;// key version
    private String keyCer;// key Certificate
    /**
     * LitePal encrypts this value with AES when it is stored and decrypts it when read back, so
     * its database column does not hold it in plain text.
     */
    @Encrypt(algorithm = AES)
    private String signatureFianlEncoded;//digital signature + data encryption
    /**
     * Stored under the same AES field encryption as the combined value above.
     */
    @Encrypt(algorithm = AES)
    private String signature1Plain;//digital signature


    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getSignature1Plain() {
        return signature1Plain;
    }

    public void setSignature1Plain(String signature1Plain) {
        this.signature1Plain = signature1Plain;
    }

    public String getSignatureFianlEncoded() {
        return signatureFianlEncoded;
    }

    public void setSignatureFianlEncoded(String signatureFianlEncoded) {
        this.signatureFianlEncoded = signatureFianlEncoded;
    }

    /**
     * The accessors use QRVersion while the field is qrversion; the persisted column follows the
     * field name.
     */
    public String getQRVersion() {
        return qrversion;
    }

    public void setQRVersion(String qrversion) {
        this.qrversion = qrversion;
    }

    public String getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(String keyVersion) {
        this.keyVersion = keyVersion;
    }

    public String getKeyCer() {
        return keyCer;
    }

    public void setKeyCer(String keyCer) {
        this.keyCer = keyCer;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }
}
