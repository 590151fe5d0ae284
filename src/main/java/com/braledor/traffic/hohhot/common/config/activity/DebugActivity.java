/*
 * Lets a tester pick the test or the production server and apply that choice. onCreate shows both
 * base URLs and checks the radio button that matches the environment saved in EnvironmentManager.
 * onClick turns the checked button into an environment object. applyEnvironment then persists it,
 * reloads EnvironmentManager, resets the stored token, points RetrofitManager at the new base URL
 * and starts the login flow.
 */
package com.braledor.traffic.hohhot.common.config.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.LoginActivity;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.config.env.EnvironmentManager;
import com.braledor.traffic.hohhot.common.config.env.Environment2;
import com.braledor.traffic.hohhot.common.config.env.ProductionEnvironment;
import com.braledor.traffic.hohhot.common.config.env.SavedEnvironment;
import com.braledor.traffic.hohhot.common.config.env.TestEnvironment;
import com.braledor.traffic.hohhot.common.http.RetrofitManager;
import com.braledor.traffic.hohhot.global.AppPrefs;

/**
 * 调试设置地址的页面
 */

public class DebugActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the test/production choice; it is read only when the OK button is clicked.
     */
    private RadioGroup environmentRadioGroup;

    /**
     * Starts this screen from any context; a context that is not an Activity has no task to put
     * the new activity in, so it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.ok_button).setOnClickListener(this);
        environmentRadioGroup = (RadioGroup) findViewById(R.id.env_radio_group);
        // Test is checked by default; the block below may change that.
        environmentRadioGroup.check(R.id.test_radio_button);

        TextView tv_test_url = (TextView) findViewById(R.id.tv_test_url);
        TextView tv_product_url = (TextView) findViewById(R.id.tv_product_url);
        Environment2 testEnvironment = new TestEnvironment();
        String testUrl = testEnvironment.getBaseUrl();
        tv_test_url.setText(testUrl);
        tv_product_url.setText(new ProductionEnvironment().getBaseUrl());

        // A saved URL that equals the test base URL checks test, and any other saved URL (a null
        // one included) checks production. With nothing saved, test stays checked.
        Environment2 savedEnvironment = EnvironmentManager.getInstance().loadSavedEnvironment();
        if (savedEnvironment != null) {
            if (TextUtils.equals(testUrl, savedEnvironment.getBaseUrl())) {
                environmentRadioGroup.check(R.id.test_radio_button);
            } else {
                environmentRadioGroup.check(R.id.product_radio_button);
            }
        } else {
            environmentRadioGroup.check(R.id.test_radio_button);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ok_button: {
                Environment2 environment;
                // The default branch returns without applying anything, for example when no button
                // is checked and the id is -1.
                switch (environmentRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.product_radio_button:
                        environment = new ProductionEnvironment();
                        break;
                    case R.id.test_radio_button:
                        environment = new TestEnvironment();
                        break;
                    default:
                        return;
                }
                applyEnvironment(environment);
            }
            break;
        }
    }

    /**
     * Only the base and backup URLs are copied, because SavedEnvironment is the type that
     * loadSavedEnvironment reads back. It must be saved before reload(), since resolveEnvironment
     * prefers the saved value.
     */
    private void applyEnvironment(Environment2 environment) {
        SavedEnvironment savedEnvironment = new SavedEnvironment();
        savedEnvironment.setBaseUrl(environment.getBaseUrl());
        savedEnvironment.setBackupUrl(environment.getBackupUrl());

        EnvironmentManager.getInstance().saveEnvironment(savedEnvironment);

        EnvironmentManager.getInstance().reload();

        // Called with null and 0 before the base URL changes, so the login flow below starts
        // against the new server.
        AppPrefs.saveToken(null, 0);

        // Retrofit keeps its own base URL from when it was built, so it must be updated apart from
        // EnvironmentManager.
        RetrofitManager.getInstance().setBaseUrl(savedEnvironment.getBaseUrl());
        LoginActivity.startLoginTask();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.debug_activity;
    }
}
