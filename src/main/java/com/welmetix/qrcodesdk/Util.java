package com.welmetix.qrcodesdk;

import android.util.Base64;

/**
 * Utility methods.
 */
public class Util {
    private Util() {
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Convert byte array to hex string representation.
     *
     * @param bytes
     *            byte array to convert
     * @param offs
     *            starting position within bytes to convert
     * @param len
     *            number of bytes to convert
     */
    public static String bytesToHex(byte[] bytes, int offs, int len) {
        StringBuilder noFormat = new StringBuilder();
        for (int i = offs; i < offs + len; i++) {
            noFormat.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            noFormat.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return noFormat.toString();
    }

    /**
     * Convert byte array to hex string representation.
     *
     * @param bytes
     *            byte array to convert
     */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * Convert hex string to byte array.
     *
     * @param hex
     *            string to convert
     */
    public static byte[] hexToBytes(String hex) {
        final int len = hex.length();
        final byte[] buf = new byte[(len + 1) / 2];

        int i = 0, j = 0;
        while (i < len) {
            buf[j++] = (byte) ((hexCharToByte(hex.charAt(i++)) << 4) | (i < len ? hexCharToByte(hex
                    .charAt(i++)) : 0));
        }
        return buf;
    }

    public static String toBase64(byte[] b){
        return Base64.encodeToString(b,Base64.NO_WRAP);
    }

    public static boolean regionEquals(byte[] left, int leftOffset,
                                       byte[] right, int rightOffset, int length) {
        if ((left == null) && (right == null)) {
            return true;
        } else if ((left == null) && (right != null)) {
            return false;
        } else if ((left != null) && (right == null)) {
            return false;
        } else {
            for (int index = 0; index < length; ++index) {
                if (left[leftOffset + index] != right[rightOffset + index]) {
                    return false;
                }
            }
        }
        return true;
    }

    public static byte hexCharToByte(char ch) {
        if ((ch >= '0') && (ch <= '9')) {
            return (byte) (ch - '0');
        } else if ((ch >= 'a') && (ch <= 'f')) {
            return (byte) (ch - 'a' + 10);
        } else if ((ch >= 'A') && (ch <= 'F')) {
            return (byte) (ch - 'A' + 10);
        } else {
            return (byte) -1;
        }
    }


}
