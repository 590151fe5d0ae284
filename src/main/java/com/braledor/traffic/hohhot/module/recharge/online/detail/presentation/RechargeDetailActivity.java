/*
 * Hosts the recharge detail screen. It sets the title and, on first creation only, adds a
 * RechargeDetailFragment to the container. The launching intent's extras become the fragment's
 * arguments, so the fragment reads the recharge id from them.
 */
package com.braledor.traffic.hohhot.module.recharge.online.detail.presentation;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

@Route(path = "/recharge/online/detail")
public class RechargeDetailActivity extends TBaseTitleActivity {

    public static final String RECHARGE_ID_KEY = "recharge_id";

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_detail);
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), RechargeDetailFragment
                    .instantiate(this, RechargeDetailFragment.class.getName(), getIntent().getExtras()), R.id.fragment_container_activity);
        }
    }

}
