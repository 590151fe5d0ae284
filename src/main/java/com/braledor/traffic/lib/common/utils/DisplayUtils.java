/*
 * Converts dp to pixels and reads the screen width, both from the context's current display
 * metrics.
 */
package com.braledor.traffic.lib.common.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and unit conversion.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel. For example, at density 1.5, 10 dp gives 15 px, and 3 dp
        // gives 4.5, which rounds up to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
