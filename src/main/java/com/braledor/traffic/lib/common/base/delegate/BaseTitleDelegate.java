/*
 * Forwards title-bar changes to the title layout found by id in an activity, so bindTitleLayout
 * must be called first. setTitle and the two Simple setters do nothing when no layout was found.
 * The right-text and setRightView methods call the layout directly and need it bound.
 */
package com.braledor.traffic.lib.common.base.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.widget.DefaultTitleLayout;

public class BaseTitleDelegate {
    private DefaultTitleLayout titleLayout;

    public void bindTitleLayout(Activity activity) {
        titleLayout = (DefaultTitleLayout) activity.findViewById(R.id.title_base_activity);
    }

    public void setLeftViewSimple(View leftView) {
        if (titleLayout != null) {
            // Passes null layout params, leaving the placement to the title layout.
            titleLayout.setLeftView(leftView, null);
        }
    }

    public void setRightViewSimple(View rightView) {
        if (titleLayout != null) {
            titleLayout.setRightView(rightView, null);
        }
    }

    public void setTitle(String title) {
        if (titleLayout == null) return;
        // A null or empty title becomes an empty string, which clears whatever title was shown
        // before.
        if (!TextUtils.isEmpty(title)) {
            titleLayout.setTitle(title);
        } else {
            titleLayout.setTitle("");
        }
    }

    public void setTitle(int resourceId) {
        if (titleLayout == null) return;
        // The string is resolved through the application from Utils.getApp(), not through the
        // activity.
        titleLayout.setTitle(Utils.getApp().getString(resourceId));
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleLayout.setRightText(text);
        } else {
            titleLayout.setRightText("");
        }
    }

    public TextView getRightText() {
        return titleLayout.getRightText();
    }

    public void setRightTextRes(int resourceId) {
        titleLayout.setRightText(Utils.getApp().getString(resourceId));
    }

    public void setRightView(View rightView, LinearLayout.LayoutParams rightParams) {
        titleLayout.setRightView(rightView, rightParams);
    }
}
