/*
 * Converts between byte arrays and uppercase hex text, encodes Base64 as a single line with no
 * wrapping, and compares byte ranges. toHex delegates to toHexRange over the whole array. fromHex
 * parses pairs of characters through hexDigitValue, which accepts either letter case.
 */
package com.welmetix.qrcodesdk;

import android.util.Base64;

public class HexUtil {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private HexUtil() {}

    public static String toHexRange(byte[] data, int offset, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + len; i++) {
            // Each byte gives two digits, high nibble first. Masking with 0x0f after the shift
            // removes the sign bits, so byte -1 (0xFF) yields 'F','F' rather than a negative
            // index.
            sb.append(HEX_DIGITS[(data[i] >> 4) & 0x0f]);
            sb.append(HEX_DIGITS[(data[i]) & 0x0f]);
        }
        return sb.toString();
    }

    public static String toHex(byte[] data) {
        return toHexRange(data, 0, data.length);
    }

    public static byte[] fromHex(String hexString) {
        // Two characters make one byte; for example, "1A2B" gives 2 bytes: ('1' << 4) | 10 = 0x1A,
        // then 0x2B.
        byte[] resultBytes = new byte[(hexString.length() + 1) / 2];
        for (int i = 0, j = 0; j < hexString.length(); i++, j += 2) {
            resultBytes[i] = (byte) ((hexDigitValue(hexString.charAt(j)) << 4) | hexDigitValue(hexString.charAt(j + 1)));
        }
        return resultBytes;
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Two null arrays count as equal, and exactly one null counts as unequal. Otherwise len bytes
     * are compared from each offset, returning false at the first mismatch, so a len of 0 yields
     * true.
     */
    public static boolean rangeEquals(byte[] aa, int offsetA, byte[] bb, int offsetB, int len) {
        boolean result = false;
        if (aa == null && bb == null) {
            result = true;
        } else if ((aa == null && bb != null) || (aa != null && bb == null)) {
            result = false;
        } else {
            for (int i = 0; i < len; i++) {
                if ((aa[offsetA + i]) != bb[offsetB + i]) {
                    result = false;
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Maps '0'-'9' to 0-9 and 'a'-'f' or 'A'-'F' to 10-15; any other character gives -1.
     */
    public static byte hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return (byte) (c - '0');
        } else if (c >= 'a' && c <= 'f') {
            return (byte) (c - 'a' + 10);
        } else if (c >= 'A' && c <= 'F') {
            return (byte) (c - 'A' + 10);
        } else {
            return -1;
        }
    }
}
