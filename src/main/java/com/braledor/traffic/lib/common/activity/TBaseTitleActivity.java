/*
 * Base for activities with a title bar. After TBaseActivity.onCreate sets the content view, a
 * BaseTitleDelegate binds to the title layout, and the setters below forward to it.
 */
package com.braledor.traffic.lib.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.lib.common.base.delegate.BaseTitleDelegate;

/**
 * 带有TitleLayout功能的Activity基类
 */
public abstract class TBaseTitleActivity extends TBaseActivity {

    protected BaseTitleDelegate titleDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bound only after the content view exists; a setter called before super.onCreate finishes
        // would hit a null delegate.
        titleDelegate = new BaseTitleDelegate();
        titleDelegate.bindTitleLayout(this);
    }

    protected void setLeftView(View leftView) {
        titleDelegate.setLeftViewSimple(leftView);
    }

    protected void setCenterView(View centerView) {
        titleDelegate.setRightViewSimple(centerView);
    }

    public void setTitle(String title) {
        titleDelegate.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Updates the window title as well as the title bar; the String version changes only the
        // title bar.
        super.setTitle(titleId);
        titleDelegate.setTitle(titleId);
    }

    protected void setRightText(String title) {
        titleDelegate.setRightText(title);
    }

    protected TextView getRightText() {
        return titleDelegate.getRightText();
    }

    protected void setRightIcon(int resId) {
        titleDelegate.setRightTextRes(resId);
    }

    protected void setRightView(View rightView, LinearLayout.LayoutParams layoutParams) {
        titleDelegate.setRightView(rightView, layoutParams);
    }
}
