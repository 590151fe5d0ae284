/*
 * Hosts the recharge record list screen: callers open it through start() or its ARouter path, and
 * onCreate titles it and places a RechargeRecordListFragment into the fragment_container_activity
 * view.
 */
package com.braledor.traffic.hohhot.module.recharge.record.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

/**
 * The activity is registered under this ARouter path, so it can also be opened by path and not
 * only through start().
 */
@Route(path = "/recharge/record")
public class RechargeRecordListActivity extends TBaseTitleActivity {

    /**
     * NEW_TASK is needed when the context is not an Activity. No extras are sent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeRecordListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_record);
        // The fragment receives null arguments, since start() puts no extras.
        if (savedInstanceState == null) {
            // The fragment is added only on a first creation, because after recreation the
            // fragment manager restores the earlier fragment, and adding here again would stack a
            // second list in the container.
            FragmentUtils.add(getSupportFragmentManager(), RechargeRecordListFragment.instantiate(this, RechargeRecordListFragment.class.getName(),
                null), R.id.fragment_container_activity);
        }
    }
}
