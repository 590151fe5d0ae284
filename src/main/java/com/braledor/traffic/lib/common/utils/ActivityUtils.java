/*
 * Static helpers for activities and processes. They find the Activity hosting a view by walking up
 * its parents, test whether a context is an Activity, check whether a class is at the top of the
 * most recent running task, and read a process's command line from /proc.
 */
package com.braledor.traffic.lib.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * desc   : utils about activity
 */

public class ActivityUtils {

    /**
     * 通过view获取它所在的activity
     */
    public static Activity getActivity(View view) {
        // A null view yields null.
        if (view == null) return null;

        // Climbs parent views until it reaches one whose context is an Activity; it returns null
        // at the top of the tree, where the parent is no longer a View.
        while (!(view.getContext() instanceof Activity)) {
            if (view.getParent() instanceof View){
                view = (View) view.getParent();
            } else {
                return null;
            }
        }
        return (Activity) view.getContext();
    }

    public static boolean isActivity(Context context) {

        return context instanceof Activity;
    }

    /*
     * 判断某一个类是否位于任务栈顶
     */
    public static boolean isTopActivity(Class cls,Context ctx) {
        try {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) asks only for the most recent task; any failure, such as an empty
            // list or a null manager, is printed and ends in false.
            ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
            if(info.topActivity.getClassName().equals(cls.getName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            // The cmdline file holds the process arguments separated by NUL characters; trim also
            // strips trailing NULs, since it removes every character up to the space.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // An empty file gives null from readLine, which is returned as is; an unreadable file
            // is printed and also ends in null.
            return processName;
        }catch (Throwable e){
            e.printStackTrace();
        }finally {
            try {
                if (reader!=null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
