/*
 * Wraps a SHA-1 MessageDigest. update feeds bytes, and doFinal adds a last range and returns the
 * 20-byte hash, which also resets the digest for reuse. hash does both in one call on a fresh
 * instance.
 */
package com.welmetix.qrcodesdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Digest {

    public static final String ALGORITHM = "SHA-1";

    MessageDigest digest;

    public Sha1Digest() {
        try {
            digest = MessageDigest.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void update(byte[] data, int offset, int length) {
        digest.update(data, offset, length);
    }

    public byte[] doFinal(byte[] data, int offset, int length) {
        digest.update(data, offset, length);
        return digest.digest();
    }

    public static byte[] hash(byte[] data, int offset, int length) {
        Sha1Digest digest = new Sha1Digest();
        return digest.doFinal(data, offset, length);
    }
}
