/*
 * Converts between pixels and density-independent pixels, and reads screen size and orientation
 * from the context's resources.
 */
package com.braledor.traffic.hohhot.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕相关的辅助类
 */
public class ScreenUtils {

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value. For example, 15px at density
        // 2.0 gives 7.5 + 0.5 = 8dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding applies in this direction: 10dp at density 1.5 gives 15.5, which
        // truncates to 15px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * @return 当前屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = getDisplayMetrics(context);
        return outMetrics.widthPixels;
    }

    /**
     * @return 当前屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = getDisplayMetrics(context);
        return outMetrics.heightPixels;
    }

    /**
     * @return 获取DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * @return 返回当前屏幕是否为竖屏
     */
    public static boolean isPortraitMode(Context context) {
        return isPortrait(context.getResources().getConfiguration());
    }

    /**
     * @return 返回当前屏幕是否为竖屏
     */
    public static boolean isPortrait(Configuration configuration) {
        // A null configuration counts as portrait, and so does any orientation other than
        // landscape, including undefined.
        return configuration == null || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

}
