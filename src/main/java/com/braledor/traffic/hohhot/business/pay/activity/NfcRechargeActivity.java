/*
 * Opens a titled NFC recharge screen that hosts NfcRechargeFragment. start packs the card
 * Parcelable under EXTRA_CARD_TAG, and onCreate passes every launch extra to the fragment
 * unchanged.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.NfcRechargeFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class NfcRechargeActivity extends BaseTitleActivity {

    public static final String EXTRA_CARD_TAG = "card_tag";

    public static void start(Context context, Parcelable card) {
        Intent intent = new Intent(context, NfcRechargeActivity.class);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for startActivity here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CARD_TAG, card);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_nfc);
        // Fragment.instantiate creates the fragment by class name and sets the bundle as its
        // arguments, so the fragment reads the card from its own arguments.
        fragment = (BaseFragment) NfcRechargeFragment.instantiate(this, NfcRechargeFragment.class.getName(),
            getIntent().getExtras());
        addFragment(fragment);
    }
}
