/*
 * Finds the Activity that owns a view by walking up its parent chain, and tests whether a context
 * is an Activity.
 */
package com.braledor.traffic.hohhot.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Activity视图相关实用工具类
 */
public class ActivityUtils {

    /**
     * 查找传入的view的所属Activity实例
     */
    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        View curView = view;
        // Each view's own context is checked before climbing, so the first ancestor whose context
        // is an Activity wins. The loop returns null once a parent is no longer a View.
        while (true) {
            if (curView.getContext() instanceof Activity) {
                return (Activity) curView.getContext();
            } else if (curView.getParent() instanceof View) {
                curView = (View) curView.getParent();
            } else {
                return null;
            }
        }
    }

    /**
     * 测试传入的context是否为一个Activity实例
     */
    public static boolean isActivity(Context context) {
        return context instanceof Activity;
    }

}
