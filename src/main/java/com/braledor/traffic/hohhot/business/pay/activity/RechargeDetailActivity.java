/*
 * Shows the detail of one recharge record. start stores the int id under EXTRA_RECHARGE_ID, and
 * onCreate passes all launch extras to RechargeDetailFragment as its arguments.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeDetailFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class RechargeDetailActivity extends BaseTitleActivity {

    /**
     * Key the recharge id travels under. It matches the string RechargeOnlineActivity uses for its
     * own recharge id.
     */
    public static final String EXTRA_RECHARGE_ID = "recharge_id";

    public static void start(Context context, int rechargeId) {
        Intent intent = new Intent(context, RechargeDetailActivity.class);
        // Needed for launches from a non-Activity context, which has no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_RECHARGE_ID, rechargeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_detail);
        // The fragment receives the extras as its arguments, so the recharge id is read there
        // rather than in this activity.
        fragment = (BaseFragment) RechargeDetailFragment.instantiate(this, RechargeDetailFragment.class.getName(),
            getIntent().getExtras());
        addFragment(fragment);
    }
}
