/*
 * Hosts the refresh sample screen. start launches it from any context, and onCreate sets a fixed
 * title and shows a TestRefreshFragment, built with no arguments, as the content fragment.
 */
package com.braledor.traffic.hohhot.common.sample.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.fragment.TestRefreshFragment;

public class TestRefreshActivity extends BaseTitleActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,TestRefreshActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity; addFlags keeps
        // any flags already set.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("加载更多");
        // Null arguments mean no launch extras reach the fragment, even if the intent carries
        // some.
        mContentFragment = (BaseFragment) TestRefreshFragment.e(this, TestRefreshFragment.class.getName(), null);
        showFragment(mContentFragment);
    }
}
