/*
 * Process-wide static holder for the application Context and a debug flag, plus version lookups
 * that read this package's PackageInfo through the stored Context.
 */
package com.braledor.traffic.hohhot.common.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * @ClassName: GlobalConfig
 * @Description: 全局配置
 */

public class GlobalConfig {
    // 全局 Context
    private static Context context;
    /**
     * Must run before getVersionCode, getVersionName or the first
     * SharedPreferencesUtils.getInstance, because all of them read this Context.
     */
    public static void setContext(Context context){
        GlobalConfig.context = context;
    }
    public static Context getContext(){
        return GlobalConfig.context;
    }

    //是否是debug版本
    private static boolean debug;
    public static void setDebug(boolean debug){
        GlobalConfig.debug = debug;
    }
    public static boolean isDebug(){
        return GlobalConfig.debug;
    }

    //获取版本号
    public static int getVersionCode() {
        try {
            // Looks up the app's own package by name. On NameNotFoundException the stack trace is
            // printed and 0 is returned.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取版本名
    public static String getVersionName() {
        try {
            // Same lookup as getVersionCode; a failure yields an empty string instead.
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
