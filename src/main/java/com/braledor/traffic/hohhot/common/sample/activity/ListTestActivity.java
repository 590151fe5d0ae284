/*
 * Hosts a list screen. start launches it from any context, and onCreate sets the title, then
 * passes any launch extras into a ListTestFragment that is built through ListTestFragment.e, kept
 * as mContentFragment and shown.
 */
package com.braledor.traffic.hohhot.common.sample.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.fragment.ListTestFragment;

public class ListTestActivity extends BaseTitleActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,ListTestActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application context. setFlags replaces any flags already on the intent.
        if (!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("list view");
        // getIntent is checked before use, so the fragment gets either the intent's extras or
        // null.
        initFragment(getIntent() != null ? getIntent().getExtras() : null);
    }

    private void initFragment(Bundle args) {
        mContentFragment = (BaseFragment) ListTestFragment.e(this, ListTestFragment.class.getName(), args);
        showFragment(mContentFragment);
    }
}
