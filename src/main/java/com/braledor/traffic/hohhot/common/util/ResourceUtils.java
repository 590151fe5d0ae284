/*
 * Reads strings, colors and drawables through the application context from AppConfig. It also
 * reformats raw text values: card numbers, compact date-time strings, amounts in hundredths,
 * ID-card birthday digits and hex strings.
 */
package com.braledor.traffic.hohhot.common.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.braledor.traffic.hohhot.common.config.AppConfig;

import java.util.Calendar;
import java.util.Formatter;

/**
 * 资源访问辅助类
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 根据 id 获取对应的字符串
     */
    public static String getString(int res) {
        return AppConfig.getAppContext().getString(res);
    }

    /**
     * 根据 id 获取对应的字符串（支持格式化传参）
     */
    public static String getString(int res, Object... formatArgs) {
        return AppConfig.getAppContext().getString(res, formatArgs);
    }

    /**
     * 根据资源Id获取字符串组
     */
    public static String[] getStringArray(int res) {
        return AppConfig.getAppContext().getResources().getStringArray(res);
    }

    /**
     * 根据 id 获取对应的颜色值
     *
     * @param colorId 颜色资源Id
     */
    public static int getColor(int colorId) {
        return AppConfig.getAppContext().getResources().getColor(colorId);
    }

    /**
     * 根据 id 获取对应的drawable
     *
     * @param drawableId Drawable资源Id
     */
    public static Drawable getDrawable(int drawableId) {
        return AppConfig.getAppContext().getResources().getDrawable(drawableId);
    }

    public static String formatCardNumber(String cardNumber) {
        if (cardNumber == null) return null;
        if (cardNumber.length() <= 4) return cardNumber;
        char[] digits = cardNumber.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            // Two spaces follow every fourth character, including the last one when the length is
            // a multiple of four. For example, "123456" becomes "1234  56", and "12345678" becomes
            // "1234  5678  ".
            if (i % 4 == 3) {
                builder.append(digits[i]);
                builder.append("  ");
            } else {
                builder.append(digits[i]);
            }
        }
        return builder.toString();
    }

    public static String formatDateTime(String dateTime) {
        if (dateTime == null) return null;
        char[] digits = dateTime.toCharArray();
        StringBuilder builder = new StringBuilder();
        // Input is expected as yyyyMMddHHmmss, and separators go after fixed positions to give
        // yyyy.MM.dd  HH:mm:ss. Shorter input simply stops early with no padding.
        for (int i = 0; i < digits.length; i++) {
            builder.append(digits[i]);
            if (i == 3 || i == 5) {
                builder.append(".");
            } else if (i == 7) {
                builder.append("  ");
            } else if (i == 9 || i == 11) {
                builder.append(":");
            }
        }
        return builder.toString();
    }

    public static String formatAmount(String amount) {
        // The string holds an integer amount in hundredths, so "1234" gives 12.34 and prints
        // "12.34". Non-numeric or null input throws NumberFormatException.
        int amountValue = Integer.valueOf(amount);
        double realAmount = amountValue / 100.0;
        String realAmountStr = new Formatter().format("%.2f", realAmount)
                .toString();
        return realAmountStr;
    }

    public static long parseDateToMillis(String dateTime) {
        // Month is zero-based, hence the -1. All arguments are parsed before set is called, so any
        // failure leaves the calendar at the current time. Milliseconds are cleared after a
        // successful parse.
        Calendar cal = Calendar.getInstance();
        try {
            // Fields are read from fixed positions of yyyyMMddHHmmss, and everything from index 12
            // onward is taken as the seconds.
            cal.set(Integer.valueOf(dateTime.substring(0, 4)),
                    Integer.valueOf(dateTime.substring(4, 6)) - 1,
                    Integer.valueOf(dateTime.substring(6, 8)),
                    Integer.valueOf(dateTime.substring(8, 10)),
                    Integer.valueOf(dateTime.substring(10, 12)),
                    Integer.valueOf(dateTime.substring(12)));
            cal.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
        }
        return cal.getTimeInMillis();
    }

    /**
     * 十六进制字符串转换为byte数组
     */
    public static byte[] hexToBytes(String dateStr) {
        byte[] dateByte;
        // Null, empty or whitespace-only input yields an empty array rather than an exception.
        if (dateStr == null || dateStr.trim().equals("")) {
            dateByte = new byte[0];
        } else {
            // Each pair of characters becomes one byte parsed in base 16. For example, "0AFF"
            // gives 0x0A and then 255, which the cast wraps to -1. A pair that is not hex throws
            // NumberFormatException.
            dateByte = new byte[dateStr.length() / 2];
            for (int i = 0; i < dateStr.length() / 2; i++) {
                String subStr = dateStr.substring(2 * i, 2 * i + 2);
                dateByte[i] = (byte) Integer.parseInt(subStr, 16);
            }
        }

        return dateByte;
    }

    /**
     * 根据身份证号获取生日
     */
    public static String getBirthdayFromIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return null;
        }
        if (idCard.length() < 18) return null;

        // Returns the eight characters at positions 6 through 13 as the birthday. Null, empty, or
        // input shorter than 18 characters returns null before this point.
        return idCard.substring(6, 14);
    }
}
