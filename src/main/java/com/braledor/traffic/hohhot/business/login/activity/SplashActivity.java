/*
 * Launch screen that, one second after creation, opens the main screen when a stored token exists
 * and the login screen otherwise, then finishes itself so back navigation does not return to it.
 */
package com.braledor.traffic.hohhot.business.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.braledor.traffic.hohhot.business.account.activity.MainActivity;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.kit.AmountFormat;

import io.reactivex.z;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        z.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            // Only null routes to login; any non-null token, whatever its content, opens
            // MainActivity.
            if (AmountFormat.getToken() != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                LoginActivity.start(this);
            }
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
