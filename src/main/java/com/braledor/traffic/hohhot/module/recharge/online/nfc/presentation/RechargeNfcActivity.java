/*
 * Opens the NFC recharge screen, either directly through start or through the ARouter path. It
 * hosts a RechargeNfcFragment inside the base title layout. The launching intent's extras,
 * including the card tag under EXTRA_CARD_TAG, become the fragment's arguments.
 */
package com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;

@Route(path = "/recharge/online/nfc")
public class RechargeNfcActivity extends TBaseTitleActivity {

    /**
     * Extra key under which start stores the scanned card tag.
     */
    public static final String EXTRA_CARD_TAG = "card_tag";

    public static void start(Context context, Parcelable cardTag) {
        Intent intent = new Intent(context, RechargeNfcActivity.class);
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android rejects the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CARD_TAG, cardTag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge_nfc);
        // On recreation, the fragment manager restores the existing fragment. Adding again only
        // when there is no saved state avoids a duplicate fragment.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(),
                    RechargeNfcFragment.instantiate(this, RechargeNfcFragment.class.getName(), getIntent().getExtras()),
                    R.id.fragment_container_activity);
        }
    }
}
