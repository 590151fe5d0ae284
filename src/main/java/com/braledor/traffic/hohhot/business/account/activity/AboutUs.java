/*
 * Shows the about screen, setting its title and writing the app version name from AppConfig into
 * the version text view. start opens it from any context, and onCreate fills in the views once the
 * base class has built the layout that getLayoutId names.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;
import com.braledor.traffic.hohhot.common.config.AppConfig;

/**
 * 关于我们
 */
public class AboutUs extends BaseTitleActivity {


    @BindView(R.id.setting_title)
    DefaultTitleLayout mTitleLayout;
    @BindView(R.id.tv_version)
    TextView mVersion;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, such as the application context,
     * because those have no task of their own to launch into.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUs.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are set only after super.onCreate has run, so these two lines must stay after
        // that call.
        mTitleLayout.setTitle(R.string.about_us);
        mVersion.setText(AppConfig.getVersionName());
    }
}
