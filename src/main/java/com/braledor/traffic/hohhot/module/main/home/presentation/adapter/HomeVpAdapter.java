/*
 * Serves a caller-supplied list of list fragments to a ViewPager, one page per element in list
 * order. FragmentStatePagerAdapter may destroy the fragments of off-screen pages and keep only
 * their saved state.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalnerix.base.fragment.BasePresenterListFragment;

import java.util.List;

public class HomeVpAdapter extends FragmentStatePagerAdapter {

    private List<BasePresenterListFragment> fragments;

    public HomeVpAdapter(FragmentManager fm, List<BasePresenterListFragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, so getCount follows any later changes to it.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
