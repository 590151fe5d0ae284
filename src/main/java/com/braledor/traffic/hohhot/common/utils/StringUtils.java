/*
 * Helpers that look up resources through the global context and that format fixed-layout digit
 * strings such as date-time stamps and cent amounts. Each method is static and stands alone.
 * hexStringToBytes is the one the QR generator uses to turn the SDK's hex output into bytes.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;

import java.util.Calendar;
import java.util.Formatter;

/**
 * 字符串相关的辅助类
 */
@SuppressWarnings("WeakerAccess")
public class StringUtils {
    /**
     * Private, so the class is used only through its static methods.
     */
    private StringUtils() {
    }

    /**
     * @param resId 字符串id
     */
    public static String getString(int resId) {
        return GlobalConfig.getContext().getString(resId);
    }

    /**
     * 指定格式使用资源id
     */
    public static String getString(int resId, Object... arg) {
        return GlobalConfig.getContext().getString(resId, arg);
    }

    public static String[] getStringArray(int resArrId) {
        return GlobalConfig.getContext().getResources().getStringArray(resArrId);
    }

    @ColorInt
    public static int getColor(int resId) {
        return GlobalConfig.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return GlobalConfig.getContext().getResources().getDrawable(resId);
    }

    /**
     * 将字符串以四位一组分割,以空格拼接.<br>
     * 如1234567890123456   变为<br>
     * 1234  5678  9012  3456<br>
     * 条件:字符串非空且字符串长度大于4
     */
    public static String formatWithSpaces(String originStr) {
        if (originStr == null) return null;
        if (originStr.length() <= 4) return originStr;
        char[] chars = originStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = chars.length; i < len; i++) {
            // Two spaces follow every 4th character, counting from the left, except the last one.
            // For example, "12345" becomes "1234  5".
            if ((i % 4) == 3 && i < len - 1) {
                sb.append(chars[i]);
                sb.append("  ");
            } else {
                sb.append(chars[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 格式化日期时间数字串
     * yyyyMMddHHmmss-->yyyy.MM.dd  HH:mm:ss
     */
    public static String formatDigitsDisplay(String beforeStr) {
        if (beforeStr == null) return null;
        char[] chars = beforeStr.toCharArray();
        StringBuilder sb = new StringBuilder();
        // Separators go after fixed indexes whatever the length. A 14-digit input gains two dots,
        // two spaces and two colons, and a shorter one stops after the separator its last index
        // earns.
        for (int i = 0; i < chars.length; i++) {
            sb.append(chars[i]);
            if (i == 3 || i == 5) {
                sb.append(".");
            } else if (i == 7) {
                sb.append("  ");
            } else if (i == 9 || i == 11) {
                sb.append(":");
            }
        }
        return sb.toString();
    }

    /**
     * 分转元
     */
    public static String formatCentsToYuan(String cents) {
        // Dividing by the integer 100 would drop the cents, so the divisor is 100.0. "1234" gives
        // "12.34" and "5" gives "0.05", while a non-numeric string throws NumberFormatException.
        double money = Integer.valueOf(cents).intValue() / 100.0;
        Formatter stringFormat = new Formatter();
        return stringFormat.format("%.2f", money).toString();
    }


    /**
     * "yyyyMMddHHmmss" -->毫秒
     */
    public static long parseDateTimeToMillis(String dateTimeStr) {
        Calendar calendar = Calendar.getInstance();
        // Any failure, such as a null or too short string or a non-digit, is swallowed before
        // calendar.set runs, so the result is then the current time in the default time zone.
        try {
            int year = Integer.valueOf(dateTimeStr.substring(0, 4));
            int month = Integer.valueOf(dateTimeStr.substring(4, 6));
            int date = Integer.valueOf(dateTimeStr.substring(6, 8));

            int hrs = Integer.valueOf(dateTimeStr.substring(8, 10));
            int min = Integer.valueOf(dateTimeStr.substring(10, 12));
            int sec = Integer.valueOf(dateTimeStr.substring(12));
            // Calendar months start at zero, so month 01 in the string becomes index 0.
            calendar.set(year, month - 1, date, hrs, min, sec);
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
        }
        return calendar.getTimeInMillis();
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.trim().equals("")) {
            return new byte[0];
        }
        // Each pair of characters is one byte, and an odd trailing character is dropped. "0aFF"
        // gives {10, -1}, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            String subStr = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }
        return bytes;
    }

    public static String extractBirthDate(String userIdCard) {
        if (TextUtils.isEmpty(userIdCard)) {
            return null;
        }
        if (userIdCard.length() < 18) {
            return null;
        }
        // Returns the 8 characters at indexes 6 through 13. Null, empty or shorter-than-18 input
        // gives null.
        return userIdCard.substring(6, 6 + 8);
    }
}
