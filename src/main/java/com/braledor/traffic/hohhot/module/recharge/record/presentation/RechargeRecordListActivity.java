package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeRecordListFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class RechargeRecordListActivity extends BaseTitleActivity {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_record);
        // The fragment receives null arguments, since start() puts no extras.
        fragment = (BaseFragment) RechargeRecordListFragment.instantiate(this, RechargeRecordListFragment.class.getName(),
            null);
        addFragment(fragment);
    }
}
