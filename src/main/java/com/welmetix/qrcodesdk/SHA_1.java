/*
 * Wraps a SHA-1 MessageDigest to hash byte ranges: update feeds pieces, doFinal adds the last
 * piece and returns the 20-byte digest, and hash runs both on a fresh instance.
 */
package com.welmetix.qrcodesdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA_1 {
    public static final String ALGORITHM = "SHA-1";

    MessageDigest digest;

    public SHA_1() {
        try {
            this.digest =  MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据，继续运算
     */
    public void update(byte[] data, int offset, int len) {
        this.digest.update(data, offset, len);
    }

    /**
     * 完成摘要
     */
    public byte[] doFinal(byte[] data, int offset, int len) {
        // digest() also resets the MessageDigest, so the same instance can start a new hash
        // afterwards.
        this.digest.update(data, offset, len);
        return this.digest.digest();
    }

    /**
     * 单次摘要
     */
    public static byte[] hash(byte[] data, int offset, int len){
        SHA_1 engine = new SHA_1();
        return engine.doFinal(data, offset, len);
    }

}
