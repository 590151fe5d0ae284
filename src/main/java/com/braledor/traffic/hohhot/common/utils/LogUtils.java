/*
 * Logging facade with a private constructor; every method takes a tag and a message and has an
 * empty body, so calls through it produce no output.
 */
package com.braledor.traffic.hohhot.common.utils;

public class LogUtils {

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }
    public static void i(String tag, String msg) {
    }
    public static void w(String tag, String msg) {
    }
    public static void e(String tag, String msg) {
    }

}
