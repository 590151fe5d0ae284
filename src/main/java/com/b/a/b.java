/*
 * A single shared instance, reached through cgk; cu and h accept any arguments and do nothing.
 */
package com.b.a;

public final class b {

    public static final b cgk = new b();

    private b() {
    }

    public void cu(Object context) {
    }

    public void h(Object context, String tag) {
    }
}
