package com.ralnera.utils;

/**
 * Hex text to bytes and back, for card commands and responses.
 */
public class TypeConvert {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Writes the bytes of hex (two characters a byte) into out from offset on.
     */
    public static void hexToBytes(String hex, byte[] out, int offset) {
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            out[offset + i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
    }

    /**
     * Upper-case hex of length bytes of data from offset on.
     */
    public static String bytesToHex(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
