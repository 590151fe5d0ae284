/*
 * Adjusts the window of the activity currently on top, as reported by ActivityUtils: it sets that
 * window's brightness override, sets or clears its FLAG_SECURE flag, and reads the system
 * brightness setting. Every method returns early, or returns 0, when there is no top activity, so
 * calls made with no activity shown have no effect.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * window操作辅助类
 */
public class WindowUtils {
    /**
     * 设置屏幕亮度（仅对当前页面）
     *
     * @param screenBrightness 屏幕亮度值 (0 - 1.0)
     */
    public static void setScreenBrightness(float screenBrightness) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        Window mWindow = topActivity.getWindow();
        //添加安全标识, 防止当前页面被截屏
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Brightness set on the window's LayoutParams only takes effect once the params are
        // written back with setAttributes.
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.screenBrightness = screenBrightness;
        mWindow.setAttributes(mLayoutParams);
    }

    /**
     * 添加或清除当前页面的安全标识（禁止截屏）
     *
     * @param secure true添加, false清除
     */
    public static void setKeepScreenOn(boolean secure) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        Window mWindow = topActivity.getWindow();
        if (secure) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 获得当前系统屏幕亮度值
     *
     * @return 当前屏幕亮度值, 获取失败时返回0
     */
    public static int getScreenBrightness() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return 0;
        }
        ContentResolver contentResolver = topActivity.getContentResolver();
        int nowBrightnessValue;
        try {
            // Reads the system-wide integer setting, which is on a different scale from the 0 to
            // 1.0 float that setScreenBrightness takes, so callers must convert between the two.
            nowBrightnessValue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            nowBrightnessValue = 0;
        }
        return nowBrightnessValue;
    }
}
