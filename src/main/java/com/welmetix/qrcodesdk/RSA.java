/*
 * Wraps the platform RSA provider to build keys from raw big-endian byte ranges and to apply RSA
 * with no padding. The KeyFactory is created on first use and kept in a static field. The
 * key-building and cipher methods catch any exception, print its stack trace and return null, so
 * callers see null instead of an exception.
 */
package com.welmetix.qrcodesdk;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RSA {
    static KeyFactory keyFactory;

    /**
     * Big-endian 0x010001, the public exponent 65537.
     */
    public static final byte[] DEFAULT_EXPONENT = {0, 1, 0, 1};
    /**
     * BigInteger(byte[]) reads two's complement, so a range whose first byte has its high bit set
     * gets a zero byte in front; e.g. 0x80 0x01 becomes 0x00 0x80 0x01 and stays positive.
     */
    private static byte[] toPositiveBytes(byte[] bytes, int offset, int len){
        if (bytes[offset] < 0) {
            byte[] pos = new byte[len + 1];
            System.arraycopy(bytes, offset, pos, 1, len);
            return pos;
        }else{
            byte[] pos = new byte[len];
            System.arraycopy(bytes, offset, pos, 0, len);
            return pos;
        }
    }

    public static RSAPublicKey buildPublicKey(byte[] modulus, int modOffs, int modLen, byte[] exponent ){
        try {
            if (null == keyFactory){
                keyFactory = KeyFactory.getInstance("RSA");
            }

            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(
                    toPositiveBytes(modulus,modOffs,modLen)),
                    new BigInteger(exponent));
            return  (RSAPublicKey) keyFactory.generatePublic(spec);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static RSAPublicKey buildDefaultPublicKey(byte[] modulus, int modOffs, int modLen ){
        return buildPublicKey(modulus,modOffs,modLen,DEFAULT_EXPONENT);
    }

    public static RSAPrivateKey buildPrivateKey(byte[] modulus, int modOffs, int modLen, byte[] exponent , int rOffs, int expLen ){
        try {
            if (null == keyFactory){
                keyFactory = KeyFactory.getInstance("RSA");
            }

            RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(
                    toPositiveBytes(modulus,modOffs,modLen)),
                    new BigInteger(toPositiveBytes(exponent,rOffs,expLen)));
            return  (RSAPrivateKey) keyFactory.generatePrivate(spec);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptWithPublicKey(byte[] data, int offset, int length, RSAPublicKey key ){
        try {
            // NoPadding returns the raw block value with nothing stripped; callers check any
            // structure in it themselves.
            Cipher cipher = Cipher.getInstance("RSA/None/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE,key);
            return cipher.doFinal(data,offset,length);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encryptWithPrivateKey(byte[] data, int offset, int length, RSAPrivateKey key ){
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE,key);
            return cipher.doFinal(data,offset,length);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only NoSuchAlgorithmException is caught, giving null; other failures propagate to the
     * caller.
     */
    public static  KeyPair generateKeyPair(int keySize){
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(keySize);
            return keyPairGenerator.genKeyPair();
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return null;
    }

}
