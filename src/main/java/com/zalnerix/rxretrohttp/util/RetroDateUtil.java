package com.zalnerix.rxretrohttp.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps the difference between the server's clock (from a response's Date header) and the
 * device's clock.
 */
public class RetroDateUtil {

    private static volatile long dateFix;

    private RetroDateUtil() {
    }

    /**
     * @param date an HTTP Date header, e.g. "Tue, 15 Nov 1994 08:12:31 GMT"; unparsable values are
     *             ignored
     */
    public static void setDateFix(String date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            dateFix = format.parse(date).getTime() - System.currentTimeMillis();
        } catch (ParseException ignored) {
        }
    }
}
