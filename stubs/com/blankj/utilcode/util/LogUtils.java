// Stand-in for utilcode's LogUtils: error logging of one message or a tag plus message.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    /**
     * One argument is logged under a default tag; with more, the first is the tag and the rest are
     * joined as the message.
     */
    public static void e(Object... contents) {
        if (contents == null || contents.length == 0) {
            Log.e(DEFAULT_TAG, "null");
            return;
        }
        if (contents.length == 1) {
            Log.e(DEFAULT_TAG, String.valueOf(contents[0]));
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < contents.length; i++) {
            if (i > 1) {
                sb.append(' ');
            }
            sb.append(contents[i]);
        }
        Log.e(String.valueOf(contents[0]), sb.toString());
    }
}
