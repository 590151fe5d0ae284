package com.ralnera.utils;

import android.util.Log;

/**
 * Debug log of the card reader classes.
 */
public class SystemUtil {

    private static final String TAG = "mpscard";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
