/*
 * Base for paged list screens built on BaseListActivity. Through delegates it adds the loading
 * dialog, the title bar and the keyboard hiding that TBaseActivity also has. The activity delegate
 * follows the lifecycle callbacks, and the title delegate binds the title layout. onCreate starts
 * the first load by calling refresh.
 */
package com.braledor.traffic.lib.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnerix.base.activity.BaseListActivity;
import com.braledor.traffic.lib.common.BaseConstants;
import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.base.delegate.BaseActivityDelegate;
import com.braledor.traffic.lib.common.base.delegate.BaseTitleDelegate;
import com.braledor.traffic.lib.common.loadmore.PageLoadMorePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 分页Activity
 */
public abstract class PageLoadMoreActivity<P extends PageLoadMorePresenter, Adapter extends BaseQuickAdapter<Item, ?>, Item>
        extends BaseListActivity<P, Adapter, Item> {

    private static final String EMPTY_VIEW_STRING = "暂无数据";
    protected BaseActivityDelegate activityDelegate;
    protected BaseTitleDelegate titleDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created right after super.onCreate; every lifecycle, touch and loading method below
        // relies on it being non-null.
        activityDelegate = new BaseActivityDelegate(this);
        activityDelegate.onCreate(savedInstanceState);

        titleDelegate = new BaseTitleDelegate();
        titleDelegate.bindTitleLayout(this);
        // The first page loads when the screen opens.
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.load_more_activity;
    }

    @Override
    protected void initAfterAdapter() {
        // The empty view gets text only, with a null second argument and 0 as the third.
        loadMoreDelegate.setEmptyText(EMPTY_VIEW_STRING, null, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityDelegate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityDelegate.onPause();
    }

    /**
     * 实现点击空白处关闭键盘的功能
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus. When the delegate reports that the touch lies outside the
        // focused EditText, the keyboard is hidden, and the event still goes through normal
        // dispatch so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (activityDelegate.isTouchOutsideEditText(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus; then there is no window
                // token, and nothing is hidden.
                if (imm != null && v != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showLoading(String msg) {
        activityDelegate.showLoading(msg);
    }

    @Override
    public void showLoading(int res) {
        activityDelegate.showLoading(res);
    }

    @Override
    public void dismissLoading() {
        activityDelegate.hideLoading();
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before super.onDestroy, while the activity is still intact.
        activityDelegate.onDestroy();
        super.onDestroy();
    }

    protected void setLeftView(View view) {
        titleDelegate.setLeftViewSimple(view);
    }

    protected void setCenterView(View view) {
        titleDelegate.setRightViewSimple(view);
    }

    protected void setTitle(String title) {
        titleDelegate.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Sets both the window title and the title bar text.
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

    protected void setRightView(View view, LinearLayout.LayoutParams params) {
        titleDelegate.setRightView(view, params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityDelegate.onNewIntent(intent);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected String getBundleKey() {
        return BaseConstants.JUMP_BUNDLE;
    }

    @Override
    protected int getPageSize() {
        // Both paging values stay at 0 unless a subclass overrides them.
        return 0;
    }

    @Override
    protected int getPageOffset() {
        return 0;
    }
}
