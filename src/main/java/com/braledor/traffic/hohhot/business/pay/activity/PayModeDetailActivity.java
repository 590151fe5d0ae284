/*
 * Shows the detail of one payment account. start stores the int account id under
 * EXTRA_PAY_ACCOUNT_ID, and onCreate hands all launch extras to PayModeDetailFragment as its
 * arguments.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayModeDetailFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class PayModeDetailActivity extends BaseTitleActivity {

    /**
     * Key under which the account id travels. Whoever reads the id from the fragment's arguments
     * must use this same key.
     */
    public static final String EXTRA_PAY_ACCOUNT_ID = "pay_account_id";

    public static void start(Context context, int accountId) {
        Intent intent = new Intent(context, PayModeDetailActivity.class);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PAY_ACCOUNT_ID, accountId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_manage_detail);
        // Passing the whole extras bundle means the fragment sees the account id without any
        // copying step in this activity.
        fragment = (BaseFragment) PayModeDetailFragment.instantiate(this, PayModeDetailFragment.class.getName(),
            getIntent().getExtras());
        addFragment(fragment);
    }
}
