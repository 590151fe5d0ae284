/*
 * Login screen that hosts LoginFragment and passes this activity's intent extras to it as
 * arguments. Both start methods launch it: startLoginTask always clears the task from the
 * application context, while start clears it only for non-Activity contexts. A new intent to a
 * running instance rebuilds the fragment.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.traffic.hohhot.business.account.fragment.LoginFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.config.AppConfig;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    /**
     * 开启登录
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            // NEW_TASK together with CLEAR_TASK makes the login screen replace everything that was
            // in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 从应用上下文开启登录并清空任务栈
     */
    public static void startLoginTask() {
        // Uses the application context, so it can be called from anywhere, even right after the
        // caller has finished.
        Intent intent = new Intent(AppConfig.getAppContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppConfig.getAppContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLoginFragment();
    }

    private void loadLoginFragment() {
        // The extras are passed straight through as fragment arguments and are null when the
        // activity starts without extras.
        mFragment = (BaseFragment) LoginFragment.instantiate(LoginActivity.this, LoginFragment.class.getName(), getIntent().getExtras());
        showFragment(mFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Builds and shows a new login fragment each time the running instance is reused, instead
        // of keeping the old one.
        loadLoginFragment();
    }

}
