/*
 * Keeps log call sites compiling while producing no output. The private constructor prevents
 * instances, and any tag and message the caller builds are discarded.
 */
package com.braledor.traffic.hohhot.common.util;

/**
 * 日志输出已关闭，以下方法均为空实现
 */
public class Logger {
    private Logger() {
    }

    public static void e(final String TAG, final String msg) {
    }

    public static void w(final String TAG, final String msg) {
    }

    public static void i(final String TAG, final String msg) {
    }

    public static void d(final String TAG, final String msg) {
    }

    public static void v(final String TAG, final String msg) {
    }

}
