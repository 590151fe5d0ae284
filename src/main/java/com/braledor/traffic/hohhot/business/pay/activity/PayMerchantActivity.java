/*
 * Shows the pay-manage screen by hosting PayMerchantFragment with no arguments. start takes only a
 * context, so no data travels from the caller to the fragment.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.PayMerchantFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class PayMerchantActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PayMerchantActivity.class);
        // Needed when launching from a non-Activity context, which has no task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pay_manage);

        // The arguments here are null, unlike the sibling screens, so the fragment cannot rely on
        // any launch extras.
        fragment = (BaseFragment) PayMerchantFragment.instantiate(this, PayMerchantFragment.class.getName(), null);
        addFragment(fragment);
    }

}
