/*
 * Wires a tab bar to a pager of fragments found by id in an activity. bindViews must run first,
 * because it looks up both views and creates the adapter that setupTabs and the getters use.
 * Callers fill the adapter through getPagerAdapter.
 */
package com.braledor.traffic.lib.common.base.delegate;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;

import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.adapter.BaseFragmentPagerAdapter;
import com.braledor.traffic.lib.common.widget.CommonViewPager;

public class BaseTabDelegate {
    private CommonViewPager viewPager;
    private TabLayout tabLayout;
    private BaseFragmentPagerAdapter pagerAdapter;

    public void bindViews(FragmentActivity activity) {
        viewPager = (CommonViewPager) activity.findViewById(R.id.tab_pager);
        tabLayout = (TabLayout) activity.findViewById(R.id.tab_bar);
        pagerAdapter = new BaseFragmentPagerAdapter(activity.getSupportFragmentManager());
    }

    public void setupTabs(Activity activity) {
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs are built from the adapter's page titles, which come from the titles passed to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public CommonViewPager getViewPager() {
        return viewPager;
    }

    public BaseFragmentPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
