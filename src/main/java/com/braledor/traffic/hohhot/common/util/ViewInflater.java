/*
 * Helpers for inflating layouts, sizing views, setting backgrounds, prefixing text with a scaled
 * icon, and checking or walking view hierarchies.
 */
package com.braledor.traffic.hohhot.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * view的填充类
 */
public class ViewInflater {

    private static final long CLICK_INTERVAL_MS = 500;

    private static final int MAX_ITEMS = 5;

    private static final int TRUNCATE_LENGTH = 25;

    private static final String ELLIPSIS = "...";

    private static final String URL_PARAM_PREFIX = "url=";

    private ViewInflater() {
    }

    /**
     * 根据代码，设置view的大小，注意：这个会导致第一次执行时候调用requestLayout
     */
    public static void setViewSize(View targetView, int width, int height) {
        // The view must already carry layout params; otherwise lp is null and the next line throws
        // NullPointerException.
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        targetView.setLayoutParams(lp);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View v, Drawable d) {
        // setBackground exists from API 16 onward; older releases fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            v.setBackground(d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }

    public static View inflateInGroup(ViewGroup container, int resId) {
        // Passing the container with attachToRoot false lets the layout's root take layout params
        // from the container, while leaving it to the caller to add the view.
        return LayoutInflater.from(container.getContext()).inflate(resId, container, false);
    }

    /**
     * 无parent填充视图
     */
    public static View inflateDetached(Context container, int resId) {
        // With a null root, the root element's layout_ attributes produce no layout params.
        return LayoutInflater.from(container).inflate(resId, null);
    }

    public static CharSequence createIconText(final int iconHeight, String text, final Drawable icon) {
        // The leading space is a placeholder character that the drawable span covers at index 0.
        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
        builder.append(text);
        builder.setSpan(new DynamicDrawableSpan() {
            @Override
            public Drawable getDrawable() {
                // The width keeps the icon's aspect ratio at the requested height. For example, a
                // 40x20 icon drawn 30 high becomes 60 wide.
                int width = (int) (((float) iconHeight * icon.getIntrinsicWidth()) / icon.getIntrinsicHeight());
                icon.setBounds(0, 0, width, iconHeight);
                return icon;
            }
        }, 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static boolean isAttachedToDecorView(View v) {
        if (v.getContext() instanceof Activity) {
            Activity act = (Activity) v.getContext();
            View decorView = act.getWindow().getDecorView();
            // The parent walk only runs when v is not the decor view and is either unattached or
            // shares the decor view's window token. A view in another window, a view with a
            // non-Activity context, and the decor view itself all return true.
            if (v != decorView && (v.getWindowToken() == null || v.getWindowToken() == decorView.getWindowToken())) {
                ViewParent parent = v.getParent();
                while (parent != null) {
                    if (parent == decorView) {
                        return true;
                    }
                    parent = parent.getParent();
                }
                return false;
            }
        }
        return true;
    }

    public static void deselectOthers(ViewGroup parent, View keepSelected) {
        if (parent == null) return;
        // Only direct children are cleared, and keepSelected keeps whatever selection state it
        // already had.
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View itemView = parent.getChildAt(i);
            if (itemView != keepSelected) {
                itemView.setSelected(false);
            }
        }
    }

    public static boolean isDescendantOf(View itemView, View parentView) {
        View curView = itemView;
        while (curView != null) {
            // The comparison runs before moving up, so a view counts as a descendant of itself.
            if (curView == parentView) return true;
            if (curView.getParent() instanceof View) {
                curView = (View) curView.getParent();
            } else {
                break;
            }
        }
        return false;
    }

    public static View findChildById(ViewGroup parent, int id) {
        if (parent == null) {
            return null;
        }
        int childCount = parent.getChildCount();
        // Only direct children are searched and the first match is returned, so deeper views are
        // not found.
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }
}
