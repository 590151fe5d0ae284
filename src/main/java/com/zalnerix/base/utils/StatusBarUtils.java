/*
 * Makes room for the status bar in views and switches status bar icon color, on API 19 and up. The
 * view helpers grow a view's top padding or height by the status bar height once, marking the view
 * with a tag. The window helpers turn on the dark-icon look through one of three routes: the API
 * 23 system flag, setMiuiDarkIcon or setMeizuDarkIcon. The last two work by reflection and report
 * false when the hidden members they need are absent. Mode codes 0 to 3 record which route worked.
 */
package com.zalnerix.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Tag key shared by addStatusBarPadding and addStatusBarHeight. A view adjusted by either is
     * skipped by both afterwards, so the extra space never stacks. For example, with a 24 px
     * status bar, a top padding of 8 becomes 32 on the first call and stays 32 after that.
     */
    private static final int STATUS_BAR_TAG_KEY = -123;

    public static void addStatusBarPadding(View content) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // The cast runs only when a tag exists, and a tag of false still lets the view be
        // adjusted.
        if (content.getTag(STATUS_BAR_TAG_KEY) != null && (boolean) content.getTag
                (STATUS_BAR_TAG_KEY)) {
            return;
        }
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + BarUtils
                .getStatusBarHeight(), content.getPaddingRight(), content.getPaddingBottom
                ());
        content.setTag(STATUS_BAR_TAG_KEY, true);
    }

    public static void addStatusBarHeight(View content) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (content.getTag(STATUS_BAR_TAG_KEY) != null && (boolean) content.getTag
                (STATUS_BAR_TAG_KEY)) {
            return;
        }
        // Expects layout params that already hold a fixed pixel height, since the status bar
        // height is added straight to that value.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        layoutParams.height += BarUtils.getStatusBarHeight();
        content.setLayoutParams(layoutParams);
        content.setTag(STATUS_BAR_TAG_KEY, true);
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    /**
     * Also applies the dark-icon look, because detectStatusBarMode sets it while probing.
     */
    public static int getStatusBarMode(Activity activity) {
        return detectStatusBarMode(activity);
    }

    /**
     * Tries the routes in order and stops at the first that reports success. Only when both
     * reflective routes fail does API 23+ reset all system UI flags, which also clears the
     * layout-fullscreen flag that detectStatusBarMode sets.
     */
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (setMiuiDarkIcon(activity.getWindow(), false)) {
            return;
        }
        if (setMeizuDarkIcon(activity.getWindow(), false)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Returns 3 for the API 23 flags, 1 when setMiuiDarkIcon succeeds, 2 when setMeizuDarkIcon
     * succeeds, and 0 when nothing applied. API 23 is checked first, so on those versions the
     * reflective routes are never tried.
     */
    private static int detectStatusBarMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 3;
        }
        if (setMiuiDarkIcon(activity.getWindow(), true)) {
            return 1;
        }
        if (setMeizuDarkIcon(activity.getWindow(), true)) {
            return 2;
        }
        return 0;
    }

    /**
     * Reapplies the dark look for a code from detectStatusBarMode. Code 0 or any unknown code does
     * nothing.
     */
    private static void applyStatusBarMode(Activity activity, int mode) {
        if (mode == 1) {
            setMiuiDarkIcon(activity.getWindow(), true);
        } else if (mode == 2) {
            setMeizuDarkIcon(activity.getWindow(), true);
        } else if (mode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Mode 3 resets every system UI flag, not only the light-status-bar one.
     */
    private static void resetStatusBarMode(Activity activity, int mode) {
        if (mode == 1) {
            setMiuiDarkIcon(activity.getWindow(), false);
        } else if (mode == 2) {
            setMeizuDarkIcon(activity.getWindow(), false);
        } else if (mode == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Reads a static bit from one hidden field of WindowManager.LayoutParams, then sets or clears
     * it in another hidden instance field. The params are then written back to the window. For
     * example, flags 0101 with bit 0100 become 0001 when clearing. A null window, or any
     * reflection failure, returns false.
     */
    private static boolean setMeizuDarkIcon(Window window, boolean dark) {
        try {
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(layoutParams);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(layoutParams, value);
                window.setAttributes(layoutParams);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private static boolean setMiuiDarkIcon(Window window, boolean dark) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                java.lang.reflect.Field field = layoutParams.getField
                        ("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // getInt on a static field ignores its object argument, so passing the class
                // object works.
                darkModeFlag = field.getInt(layoutParams);
                // Looked up on the window's runtime class, so the call throws and returns false
                // where that class has no such method.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                // Reached only when the invoke did not throw.
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }
}
