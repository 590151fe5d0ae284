// Stand-in for utilcode's BarUtils: status bar height and a top margin equal to it.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class BarUtils {

    /** Tag key marking a view whose top margin was already raised. */
    private static final int KEY_OFFSET = -0x7B1;

    private BarUtils() {
    }

    /** The system status_bar_height dimension in pixels, 0 when the system has none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /** Adds the status bar height to the view's top margin, once per view. */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null || view.getTag(KEY_OFFSET) != null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin + getStatusBarHeight(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        view.setLayoutParams(layoutParams);
        view.setTag(KEY_OFFSET, true);
    }
}
