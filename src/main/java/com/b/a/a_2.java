/*
 * Static helpers that do no real work: ba always reports false, and a always returns the shared
 * b.cgk instance.
 */
package com.b.a;

import android.app.Application;
import android.content.Context;

public final class a_2 {
    private a_2() {
        throw new AssertionError();
    }

    public static boolean ba(Context context) {
        return false;
    }


    public static b a(Application application) {
        return b.cgk;
    }
}
