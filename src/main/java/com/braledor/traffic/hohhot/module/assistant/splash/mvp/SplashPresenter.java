/*
 * Loads the splash from the repository and races it against a 3-second timer on a Handler bound to
 * the looper of the thread that builds the presenter. loadSplash arms the timer before subscribing
 * to the request. A response with a picture sets picShown, hands the splash to the view and
 * cancels the timer. An empty picture or a DATA_NULL error clears the cached splash and lets the
 * timer run. When the timer fires and no picture was shown, the view is told to jump to the main
 * screen, and detach removes any pending timer message.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.mvp;

import android.os.Handler;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.exception.ApiException;
import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.common.utils.LogUtils;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.assistant.splash.data.repository.IsplashRepository;
import com.braledor.traffic.hohhot.module.assistant.splash.data.repository.SplashRepositoryImpl;
import com.braledor.traffic.lib.common.http.TApiObserver;

public class SplashPresenter extends SplashContract.Presenter {

    private IsplashRepository repository;
    /**
     * Set once a server picture is handed to the view, and read by the timeout to decide whether
     * to navigate.
     */
    private boolean picShown;
    private Handler handler;

    public SplashPresenter(SplashContract.View view) {
        super(view);
        this.repository = new SplashRepositoryImpl();
        this.picShown = false;
        handler = new Handler();
    }

    @Override
    public void loadSplash() {
        // Arming the timer first means a slow or failing request still ends in navigation after
        // 3000 ms.
        handler.postDelayed(() -> onDelayTimeout(), 3000L);
        RxRetroHttp.composeRequest(repository.getSplash(), view)
                .subscribe(new TApiObserver(view, false, false) {
                    @Override
                    protected void success(Object object) {
                        handleResponse((SplashResponse) object);
                    }

                    protected void handleResponse(SplashResponse splash) {
                        // A null or empty pic means the server has no splash. The cached one is
                        // dropped, and the 3-second timeout still fires.
                        if (splash.getPic() == null || splash.getPic().isEmpty()) {
                            SharedPreferenceConfig.clearSplash();
                        } else {
                            picShown = true;
                            view.showSplash(splash);
                            // Passing null removes every pending callback and message on this
                            // handler, including the timeout.
                            handler.removeCallbacksAndMessages(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t instanceof ApiException) {
                            ApiException error = (ApiException) t;
                            // Only an ApiException with message "success" and code "DATA_NULL"
                            // clears the cache; other errors keep it, and in every error case
                            // navigation is left to the pending timeout.
                            if (error.getMessage().equals("success") && error.getCode().equals("DATA_NULL")) {
                                SharedPreferenceConfig.clearSplash();
                            }
                        }
                        t.printStackTrace();
                    }
                });
    }

    private void onDelayTimeout() {
        LogUtils.e("Handler", "跳转到了Handler");
        // When a picture was shown, this does nothing and leaves navigation to the activity, which
        // also ignores the call while it shows a cached splash.
        if (!picShown) {
            view.jumpToMain();
        }
    }

    @Override
    public void detach() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
