/*
 * Date helpers. They give a Chinese relative-time label for a past timestamp, parse yyyyMMdd
 * strings, compute a whole-year age from a birth date, and format one timestamp or a range as
 * yyyy/MM/dd. Each call builds its own SimpleDateFormat, so no formatter state is shared across
 * threads.
 */
package com.braledor.traffic.hohhot.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final long MILLIS_PER_MINUTE = 60 * 1000;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    /**
     * The calendar is approximated: a month is 30 days and a year is 12 such months, 360 days.
     */
    private static final long MILLIS_PER_MONTH = 30 * MILLIS_PER_DAY;
    private static final long MILLIS_PER_YEAR = 12 * MILLIS_PER_MONTH;

    public static String getRelativeTime(long timestamp) {
        long milliSeconds = System.currentTimeMillis() - timestamp;
        // Negative differences from future timestamps also land here. Thresholds are checked in
        // increasing order and each count is truncated, e.g. 90 minutes gives 90 / 60 = 1 hour.
        if (milliSeconds < 3 * MILLIS_PER_MINUTE) {
            return "刚刚";
        } else if (milliSeconds < MILLIS_PER_HOUR) {
            return milliSeconds / MILLIS_PER_MINUTE + " 分钟前";
        } else if (milliSeconds < MILLIS_PER_DAY) {
            return milliSeconds / MILLIS_PER_HOUR + " 小时前";
        } else if (milliSeconds < MILLIS_PER_MONTH) {
            return milliSeconds / MILLIS_PER_DAY + " 天前";
        } else if (milliSeconds < MILLIS_PER_YEAR) {
            return milliSeconds / MILLIS_PER_MONTH + " 月前";
        } else {
            return milliSeconds / MILLIS_PER_YEAR + " 年前";
        }
    }

    public static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        // Parsed in the default time zone. A string that fails to parse is logged and yields null,
        // the same as a null input.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date dateTemp = null;
        try {
            dateTemp = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTemp;
    }

    /**
     * Returns -1 for a null date. Otherwise it returns the year difference, lowered by one when
     * the current month and day have not yet reached the birth month and day.
     */
    public static int getAge(Date birthDay) {
        if (birthDay == null) {
            return -1;
        }
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);// 当前年份
        int monthNow = cal.get(Calendar.MONTH);// 当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);// 当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        // Calendar.MONTH is zero-based on both sides, so comparing the raw values is consistent.
        // E.g. birth month 5 day 20 and current month 5 day 10: same month and 10 < 20, so one
        // year is removed; on day 20 itself the age stays.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // same month: birthday not reached yet this year
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    public static String formatDateRange(long start, long end) {
        // The result has the form start-end, each part as yyyy/MM/dd in the default time zone;
        // start and end are not checked for order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(new Date(start)) + "-" + format.format(new Date(end));
    }

    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp));
    }
}
