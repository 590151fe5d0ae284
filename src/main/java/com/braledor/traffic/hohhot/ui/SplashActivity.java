/*
 * Launch screen that routes to the main screen when a token is stored and to the login screen
 * otherwise. The choice is made inside the callback, not when onCreate runs, and the splash then
 * finishes itself.
 */
package com.braledor.traffic.hohhot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import b.a.ab;
import b.a.f.g;

import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.ui.login.LoginActivity;
import com.braledor.traffic.hohhot.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1秒后根据是否已登录进入MainActivity或LoginActivity
        ab.B(1L, TimeUnit.SECONDS).n((g<Long>) tick ->
        {
            Intent intent;
            // Only a null token sends the user to login, so any stored token, whatever its saved
            // time, counts as logged in here.
            if (AppPrefs.getToken() != null) {
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            // Finishing takes the splash off the back stack, so pressing back on the next screen
            // does not show it again.
            this.finish();
        });
    }
}
