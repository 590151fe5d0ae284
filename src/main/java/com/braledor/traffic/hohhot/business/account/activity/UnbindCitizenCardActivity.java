/*
 * Shows a titled screen for unbinding a citizen card. It hosts an UnbindCitizenCardFragment that
 * does the actual work. The static start method launches it from any Context and adds NEW_TASK
 * when that context is not an Activity.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.UnbindCitizenCardFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class UnbindCitizenCardActivity extends BaseTitleActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, UnbindCitizenCardActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.unbind_city_card);
        // The fragment is created with null arguments, so it gets no data from the intent, and it
        // is kept in the inherited fragment field.
        fragment = (BaseFragment) UnbindCitizenCardFragment.instantiate(this, UnbindCitizenCardFragment.class.getName(), null);
        addFragment(fragment);
    }
}
