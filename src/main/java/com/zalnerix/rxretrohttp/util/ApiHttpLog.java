/*
 * Holds a static e method that takes a Throwable; its body is empty, so calls have no effect.
 */
package com.zalnerix.rxretrohttp.util;

public class ApiHttpLog {

    public static void e(Throwable throwable) {
    }
}
