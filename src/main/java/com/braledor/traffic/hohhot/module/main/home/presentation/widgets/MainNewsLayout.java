/*
 * The home news section: a tab bar bound to a pager that shows a notice fragment and a news
 * fragment. On inflation it takes the fragment manager of the hosting MainActivity, builds the
 * adapter with both fragments, links tabs to the pager and then adjusts the tab views by
 * reflection. setSelectionAfterHeaderView forwards to both fragments, so it relies on inflation
 * having finished.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.widgets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalnerix.base.fragment.BasePresenterListFragment;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.home.news.presentation.HomeNewsFragment;
import com.braledor.traffic.hohhot.module.main.home.notice.presentation.HomeNoticeFragment;
import com.braledor.traffic.hohhot.module.main.home.presentation.adapter.MainNewsPagerAdapter;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.lib.common.utils.ActivityUtils;
import com.braledor.traffic.lib.common.utils.ViewUtils;
import com.braledor.traffic.lib.common.widget.CommonViewPager;

import java.lang.reflect.Field;

public class MainNewsLayout extends LinearLayout {
    private TabLayout mainNewsTabLayout;
    private CommonViewPager mainNewsPager;
    private HomeNoticeFragment noticeFragment;
    private HomeNewsFragment newsFragment;

    public MainNewsLayout(Context context) {
        super(context);
    }

    public MainNewsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast requires the root element of this layout resource to be this class.
     */
    public static MainNewsLayout inflate(ViewGroup parent) {
        return (MainNewsLayout) ViewUtils.inflate(parent, R.layout.main_news_layout);
    }

    /**
     * 反射tablayout的indicator
     */
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField searches only the exact runtime class, so for a TabLayout subclass, or
        // a TabLayout without this private field, the lookup fails and the method returns leaving
        // the tabs unchanged.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (tabStrip == null) {
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels by screen density, truncating: with density 2.625 and 55 dip,
        // 144.375 becomes 144 px.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        if (llTab == null) {
            return;
        }

        // Each tab gets zero width and weight 1, so the tabs share the strip width equally, with
        // padding cleared and the given margins on both sides.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainNewsTabLayout = (TabLayout) findViewById(R.id.main_news_tab_layout);
        mainNewsPager = (CommonViewPager) findViewById(R.id.vp_home);

        // The view has to be hosted by MainActivity, since its support fragment manager backs the
        // pager.
        MainActivity activity = (MainActivity) ActivityUtils.getActivity(this);
        MainNewsPagerAdapter adapter = new MainNewsPagerAdapter(activity.getSupportFragmentManager());

        // No arguments are passed, so both fragments start with a null argument bundle.
        noticeFragment = (HomeNoticeFragment) createFragment(HomeNoticeFragment.class, null);
        newsFragment = (HomeNewsFragment) createFragment(HomeNewsFragment.class, null);

        adapter.addFragment(noticeFragment, "公告通知");
        adapter.addFragment(newsFragment, "热点新闻");
        mainNewsPager.setAdapter(adapter);
        mainNewsTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mainNewsTabLayout.setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        mainNewsTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Run after setAdapter so the tabs are built from the adapter's page titles, and before
        // setIndicator, which needs those tab views to exist.
        mainNewsTabLayout.setupWithViewPager(mainNewsPager);
        MainNewsLayout.setIndicator(getContext(), mainNewsTabLayout, 55, 55);
        mainNewsPager.setScrollEnabled(true);
    }

    public BasePresenterListFragment createFragment(Class<? extends BasePresenterListFragment> clazz,
                                                    Bundle args) {
        // Creates the fragment reflectively from its class name, so the class needs a public
        // no-argument constructor.
        return (BasePresenterListFragment) Fragment.instantiate(getContext(), clazz.getName(), args);
    }

    public TabLayout getMainNewsTabLayout() {
        return mainNewsTabLayout;
    }

    public CommonViewPager getMainNewsPager() {
        return mainNewsPager;
    }

    public void setSelectionAfterHeaderView() {
        // Both fragments are set in onFinishInflate; calling this earlier throws a
        // NullPointerException.
        noticeFragment.setSelectionAfterHeaderView();
        newsFragment.setSelectionAfterHeaderView();
    }

}
