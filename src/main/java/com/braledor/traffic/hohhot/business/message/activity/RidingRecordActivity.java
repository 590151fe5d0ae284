/*
 * Shows the riding record list in a titled screen, creating the list fragment with no arguments
 * and adding it through the base activity.
 */
package com.braledor.traffic.hohhot.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.fragment.RidingRecordFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

/**
 * 交通记录列表
 */
public class RidingRecordActivity extends BaseTitleActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RidingRecordActivity.class);
        // Starting from a context that is not an Activity needs a new task flag, since there is no
        // existing task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.trans_record);

        // fragment is not declared in this class, so it is the base activity's field.
        fragment = (BaseFragment) RidingRecordFragment.instantiate(this, RidingRecordFragment.class.getName(), null);
        addFragment(fragment);
    }
}
