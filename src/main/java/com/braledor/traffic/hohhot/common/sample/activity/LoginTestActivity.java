/*
 * Sample screen titled for login that hosts LoginFragment. start launches it from any context, and
 * onCreate passes the Intent extras to the fragment as its arguments before showing it through the
 * base class.
 */
package com.braledor.traffic.hohhot.common.sample.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.fragment.LoginFragment;

public class LoginTestActivity extends BaseTitleActivity {


    public static void start(Context context) {
        Intent starter = new Intent(context, LoginTestActivity.class);

        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("登录");

        Bundle bundle = null;
        if(getIntent() != null){
            bundle = getIntent().getExtras();
        }

        initFragment(bundle);

    }


    private void initFragment(Bundle args) {
        // The extras, which may be null, become the fragment's arguments; contentFragment is the
        // inherited field that showFragment displays.
        contentFragment = (BaseFragment) LoginFragment.instantiate(this, LoginFragment.class.getName(), args);

        showFragment(contentFragment);
    }
}
