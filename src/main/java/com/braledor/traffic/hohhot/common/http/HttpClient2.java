/*
 * Static helpers that build Retrofit service proxies from the shared RetrofitManager and subscribe
 * to their observables. subscribe and subscribeWithLifecycle bind a BaseHttpModel stream to an
 * Rx-enabled activity or fragment, so it ends with that host's lifecycle. Items go to
 * HttpCallback.handleResult and errors to HttpCallback.onError. subscribeWithCallback sends raw
 * ResponseBody streams to a DownloadCallback without lifecycle binding.
 */
package com.braledor.traffic.hohhot.common.http;

import com.braledor.traffic.hohhot.common.util.Logger;
import com.braledor.traffic.hohhot.common.config.env.EnvironmentManager;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 封装了 Retrofit 请求封装的工具类
 */

public class HttpClient2 {

    /**
     * Private: only the static members are meant to be used.
     */
    private HttpClient2() {
    }

    /**
     * Null for a null class; otherwise a proxy tied to whatever base URL RetrofitManager holds at
     * this moment.
     */
    public static <T> T create2(Class<T> serviceClass) {

        if (serviceClass == null) {
            return null;
        }

        Retrofit retrofit = RetrofitManager.getInstance().getRetrofit();

        return retrofit.create(serviceClass);
    }

    /**
     * Uses a fixed host outside the configured environments.
     */
    public static <T> T createNewsService(Class<T> serviceClass) {
        return createWithBaseUrl(serviceClass, "https://r.newssdk.com");
    }

    /**
     * Switches the shared Retrofit to baseUrl, creates the proxy, then restores the active
     * environment's base URL. Retrofit proxies keep the instance that created them, so the result
     * still targets baseUrl after the restore. An empty baseUrl is ignored by setBaseUrl, so the
     * proxy then uses the current URL.
     */
    public static <T> T createWithBaseUrl(Class<T> serviceClass, String baseUrl) {

        if (serviceClass == null) {
            return null;
        }

        RetrofitManager.getInstance().setBaseUrl(baseUrl);

        T result = RetrofitManager.getInstance().getRetrofit().create(serviceClass);

        // set back
        RetrofitManager.getInstance().setBaseUrl(EnvironmentManager.getInstance().getBaseUrl());

        return result;
    }

    public static <M extends ResponseBody> void subscribeWithCallback(Observable<M> observable,
                                                                      final DownloadCallback<M> callback) {
        // With a null callback the observable is never subscribed.
        if (callback == null) {
            return;
        }

        observable.g(rx.f.c.aok())
                .d(AndroidSchedulers.mainThread())
                .d(new rx.k<M>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Any error reaches the callback as onNetworkError, with the throwable
                    // dropped.
                    @Override
                    public void onError(Throwable e) {
                        callback.onNetworkError();
                    }

                    @Override
                    public void onNext(M t) {
                        deliverData(t);
                    }

                    private void deliverData(M data) {
                        callback.onSuccess(data);
                    }
                });

    }

    public static <M extends BaseHttpModel> void subscribe(
            Object host,
            Observable<M> observable,
            final HttpCallback<M> callback) {
        subscribeWithLifecycle(host, null, observable, callback);
    }

    /**
     * event picks the lifecycle event that ends the subscription. A null or wrongly typed event
     * falls back to DESTROY for activities and DESTROY_VIEW for fragments.
     */
    public static <M extends BaseHttpModel> void subscribeWithLifecycle(
            Object host,
            Object event,
            Observable<M> observable,
            final HttpCallback<M> callback) {

        // A null callback is logged and nothing is subscribed.
        if (callback == null) {
            Logger.logError("ApiService", "ApiService dataCallback is null");
            return;
        }

        Observable.Transformer<M, M> lifecycleTransformer = bindLifecycle(host, event);

        // A null host, or one that is none of the three Rx base classes (a plain Activity, for
        // example), throws IllegalArgumentException before anything is subscribed.
        if (lifecycleTransformer == null) {
            throw new IllegalArgumentException(
                    "Activity Fragment or DialogFragment is not RxAppCompatActivity RxFragment or RxDialogFragment instance!"
            );
        }

        observable.g(rx.f.c.aok())
                .d(AndroidSchedulers.mainThread())
                .compose(HttpClient2.<M>bindLifecycle(host, event))
                .d(new rx.k<M>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is logged when present; callback.onError then builds the
                        // failure model.
                        if (e.getCause() != null) {
                            Logger.logError("ApiService", "error " + e.getCause().toString());
                        }
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(M t) {
                        handleModel(t);
                    }

                    private void handleModel(M model) {
                        Logger.logError("ApiService", "time:" + System.currentTimeMillis());
                        // A null item is dropped, so the callback gets neither success nor failure
                        // for it.
                        if (model == null) {
                            return;
                        }
                        callback.handleResult(model);
                    }
                });
    }


    /**
     * 绑定生命周期
     */
    private static <T> Observable.Transformer<T, T> bindLifecycle(Object host, Object event) {

        // Returns null for a null or unsupported host, which subscribeWithLifecycle turns into an
        // exception; the first matching class check wins.
        if (host == null) {
            return null;
        }

        Observable.Transformer<T, T> lifecycleTransformer = null;

        if (RxAppCompatActivity.class.isInstance(host)) {
            ActivityEvent defaultEvent = ActivityEvent.DESTROY;
            ActivityEvent activityEvent = defaultEvent;

            if (event != null && event instanceof ActivityEvent) {
                activityEvent = (ActivityEvent) event;
            }

            lifecycleTransformer = ((RxAppCompatActivity) host).bindUntilEvent(activityEvent);
        } else if (RxFragment.class.isInstance(host)) {
            FragmentEvent defaultEvent = FragmentEvent.DESTROY_VIEW;
            FragmentEvent fragmentEvent = defaultEvent;
            if (event != null && event instanceof FragmentEvent) {
                fragmentEvent = (FragmentEvent) event;
            }

            lifecycleTransformer = ((RxFragment) host).bindUntilEvent(fragmentEvent);
        } else if (RxDialogFragment.class.isInstance(host)) {
            FragmentEvent defaultEvent = FragmentEvent.DESTROY_VIEW;
            FragmentEvent fragmentEvent = defaultEvent;
            if (event != null && event instanceof FragmentEvent) {
                fragmentEvent = (FragmentEvent) event;
            }

            lifecycleTransformer = ((RxDialogFragment) host).bindUntilEvent(fragmentEvent);
        }

        return lifecycleTransformer;
    }
}
