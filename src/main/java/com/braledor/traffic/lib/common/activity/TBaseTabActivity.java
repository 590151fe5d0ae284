/*
 * Tab screen base: uses the base_tab_activity layout and a BaseTabDelegate that binds the tab
 * layout and pager, lets the subclass add its tabs, then wires them up.
 */
package com.braledor.traffic.lib.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;

import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.adapter.BaseFragmentPagerAdapter;
import com.braledor.traffic.lib.common.base.delegate.BaseTabDelegate;
import com.braledor.traffic.lib.common.widget.CommonViewPager;

/**
 * 带有Tab选项卡功能的Activity基类
 */
public abstract class TBaseTabActivity extends TBaseTitleActivity {

    /**
     * Created with the object, so the getters work once onCreate has bound the views.
     */
    protected BaseTabDelegate tabDelegate = new BaseTabDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before initTabs, so subclasses can use getTabLayout and
        // getViewPager there, and setupTabs runs only after initTabs returns.
        tabDelegate.bindViews(this);
        initTabs();
        tabDelegate.setupTabs(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_tab_activity;
    }

    protected TabLayout getTabLayout() {
        return tabDelegate.getTabLayout();
    }

    protected CommonViewPager getViewPager() {
        return tabDelegate.getViewPager();
    }

    protected void setScrollEnabled(boolean scrollEnabled) {
        getViewPager().setScrollEnabled(scrollEnabled);
    }

    public BaseFragmentPagerAdapter getPagerAdapter() {
        return tabDelegate.getPagerAdapter();
    }

    protected abstract void initTabs();
}
