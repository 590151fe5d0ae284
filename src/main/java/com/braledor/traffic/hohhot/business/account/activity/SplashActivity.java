/*
 * Waits one second on a splash screen and then sends the user on: to MainActivity when AppPrefs
 * holds a token, and to LoginActivity otherwise. In both cases it finishes itself so that Back
 * does not return to the splash.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.af;

import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.global.AppPrefs;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    private Disposable mTimerDisposable;

    @Override
    protected void onCreate(@af Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observable.timer emits once after the delay, on RxJava's computation scheduler by
        // default.
        mTimerDisposable = Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> {
            if (AppPrefs.getToken() != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                LoginActivity.start(this);
            }
            // finish runs after either branch, so the splash leaves the back stack whichever
            // screen opens.
            finish();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the pending timer, so a splash closed within the second does not
        // navigate afterwards.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }
}
