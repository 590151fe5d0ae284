/*
 * Hosts the citizen-card binding fragment under a title bar. start launches the activity, and
 * onCreate sets the title and hands a new BindCitizenCardFragment to the base class's
 * showFragment.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.BindCitizenCardFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

/**
 * 绑定市民卡
 */

public class BindCitizenCardActivity extends BaseTitleActivity {

    /**
     * 开启绑定市民卡
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindCitizenCardActivity.class);
        // Adds NEW_TASK only when the caller is not an Activity, since such a context has no task
        // to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bind_city_card);
        // The fragment is created with null arguments and kept in the base class's mFragment, so
        // it gets nothing from the launching intent.
        mFragment = (BaseFragment) BindCitizenCardFragment.instantiate(this, BindCitizenCardFragment.class.getName(), null);
        showFragment(mFragment);
    }
}
