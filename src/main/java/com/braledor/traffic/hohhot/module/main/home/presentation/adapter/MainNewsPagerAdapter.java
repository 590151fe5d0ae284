/*
 * Builds a ViewPager's pages one at a time: each addFragment call appends a fragment and its tab
 * title to two parallel lists. The pager then reads page, count and title by the same index.
 * FragmentPagerAdapter keeps visited fragments in the manager rather than destroying them.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnerix.base.fragment.BasePresenterListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainNewsPagerAdapter extends FragmentPagerAdapter {

    private List<BasePresenterListFragment> fragments;
    private List<String> titles;

    public MainNewsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Add pages only through this method, so that the two lists stay the same length and
     * getPageTitle never runs past the titles.
     */
    public void addFragment(BasePresenterListFragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
