/*
 * Opens the detail screen for one riding record, carrying the record in the launch intent and
 * handing the intent's extras to the detail fragment as its arguments.
 */
package com.braledor.traffic.hohhot.business.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.fragment.RidingRecordDetailFragment;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class RidingRecordDetailActivity extends BaseTitleActivity {

    /**
     * Key under which the record travels in the intent and, through the shared extras, in the
     * fragment's arguments.
     */
    public static final String EXTRA_RIDING_RECORD_MODEL = "riding_record_model";

    public static void start(Context context, RidingRecordModel.TransBean item) {
        Intent intent = new Intent(context, RidingRecordDetailActivity.class);
        // Without an Activity context there is no current task, so a new one is requested.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_RIDING_RECORD_MODEL, item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.trans_detail);
        // The whole extras bundle becomes the fragment's arguments, so the fragment finds the
        // record under EXTRA_RIDING_RECORD_MODEL.
        fragment = (BaseFragment) RidingRecordDetailFragment.instantiate(this, RidingRecordDetailFragment.class.getName(),
                getIntent().getExtras());
        addFragment(fragment);
    }
}
