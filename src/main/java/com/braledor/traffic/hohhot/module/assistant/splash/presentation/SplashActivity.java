/*
 * Runs the splash screen. A cached splash that is still within its validity time is rendered at
 * once, and the presenter may later render a server splash or ask to move on. renderSplash loads
 * the picture unless it matches the cached one, makes the picture open the splash URL in a web
 * page, and on its first call only starts a countdown of the splash's display time. The countdown
 * ends by going to home when a token is stored, or to login otherwise. The firstShow, samePic and
 * clicked flags keep the countdown from starting twice, the image from reloading, and let a return
 * from the web page continue onward.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.presentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.domain.router.FinishCallBack;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DesktopUtils;
import com.braledor.traffic.hohhot.common.view.CountSkipTimerButton;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.assistant.splash.mvp.SplashContract;
import com.braledor.traffic.hohhot.module.assistant.splash.mvp.SplashPresenter;
import com.braledor.traffic.lib.common.activity.TBaseActivity;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class SplashActivity extends TBaseActivity implements SplashContract.View {

    private SplashContract.Presenter presenter;
    @BindView(R.id.btn_timer)
    CountSkipTimerButton btnTimer;
    @BindView(R.id.iv)
    ImageView iv;

    private Observable<Long> countdown;
    private Subscription countdownSubscription;
    private SplashResponse cachedSplash;
    private boolean clicked = false;
    private boolean samePic = false;
    /**
     * True until the first render; renderSplash starts the countdown and skip button only while it
     * is true, and jumpToMain navigates only while it is true.
     */
    private boolean firstShow = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SplashPresenter(this);
        presenter.loadSplash();

        cachedSplash = SharedPreferenceConfig.getSplash();

        //本地有闪屏并且有效就拿本地数据
        if (cachedSplash != null && System.currentTimeMillis() < cachedSplash.getValidity()) {
            renderSplash(cachedSplash);
        }

        DesktopUtils.setupDynamicShortcuts(this);
    }

    private void renderSplash(SplashResponse splash) {
        // samePic is set by showSplash when the server picture equals a still-valid cached one,
        // which is already loaded into iv.
        if (!samePic) {
            Glide.with(this).load(splash.getPic()).into(iv);
        }
        // Re-set on every render, so a click opens the URL of the most recently rendered splash.
        iv.setOnClickListener(view -> onSplashClick(splash, view));
        if (firstShow) {
            firstShow = false;
            btnTimer.setVisibility(View.VISIBLE);

            // Observable.timer emits once after the display time in seconds; a display time of 3
            // gives one emission at 3 s, which navigates.
            countdown = Observable.timer(splash.getDisplayTime(), TimeUnit.SECONDS);
            countdownSubscription = countdown.doOnNext(aLong -> {
                onCountdownTick(aLong);
            }).subscribe();

            // The button's own timer gets the same span in milliseconds: 3 × 1000 = 3000 for the
            // example above.
            btnTimer.createTimer(splash.getDisplayTime() * 1000L).start();
            btnTimer.setOnClickListener(view -> onSkipClick(view));
        }
    }

    private void onSplashClick(SplashResponse splash, View view) {
        // clicked lets onRestart go on to the next screen when the user returns from the web page,
        // and the countdown is unsubscribed so it cannot navigate away while the page is open.
        clicked = true;
        H5Activity.startWithUrl(currentActivity, splash.getUrl());
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    private void onCountdownTick(Long aLong) {
        goToNextScreen();
    }

    private void onSkipClick(View view) {
        goToNextScreen();
    }

    private void goToNextScreen() {
        if (SharedPreferenceConfig.getToken() != null) {
            Navigation.navigateToHome(currentActivity, new FinishCallBack(currentActivity));
        } else {
            Navigation.navigateToLogin(currentActivity, new FinishCallBack(currentActivity));
        }
    }

    @Override
    public void jumpToMain() {
        // A splash already rendered (the cached one) keeps its own countdown.
        if (firstShow) {
            goToNextScreen();
        }
    }

    @Override
    public void showSplash(SplashResponse splash) {
        if (cachedSplash != null && System.currentTimeMillis() < cachedSplash.getValidity()
                && cachedSplash.getPic().equals(splash.getPic())) {
            samePic = true;
        }
        renderSplash(splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onRestart() {
        // Runs before super.onRestart, so a return from a clicked splash page moves straight to
        // home or login.
        if (clicked) {
            goToNextScreen();
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Cancels the button timer, the presenter's pending timeout and the countdown
        // subscription, so none of them navigates after destruction.
        if (btnTimer != null) {
            btnTimer.cancelTimer();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }
}
