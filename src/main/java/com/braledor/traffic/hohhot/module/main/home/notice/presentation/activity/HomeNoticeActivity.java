/*
 * Hosts the notice list as a titled screen registered at the ARouter path /main/home/notice.
 * getLayoutId names base_title_activity as the layout. onCreate sets the announcement title and
 * shows a new HomeNoticeFragment in the fragment_container_activity container.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.presentation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.home.notice.presentation.HomeNoticeFragment;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

@Route(path = "/main/home/notice")
public class HomeNoticeActivity extends TBaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.announcement_notice);
        // Fragment.instantiate creates the fragment by class name with a null argument Bundle, so
        // HomeNoticeFragment reads no arguments.
        HomeNoticeFragment homeNoticeFragment = (HomeNoticeFragment) HomeNoticeFragment.instantiate(this, HomeNoticeFragment.class.getName(), null);
        showFragment(homeNoticeFragment, R.id.fragment_container_activity);
    }
}
