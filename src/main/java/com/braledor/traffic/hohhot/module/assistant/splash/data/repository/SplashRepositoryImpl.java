/*
 * Fetches splash data from the remote store and saves each response to the local store before
 * passing it on to subscribers. Each repository instance creates its own pair of stores.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.data.repository;

import com.braledor.traffic.domain.bean.splash.SplashResponse;
import com.braledor.traffic.hohhot.module.assistant.splash.data.repository.datastore.SplashLocalDataStore;
import com.braledor.traffic.hohhot.module.assistant.splash.data.repository.datastore.SplashRemoteDataStore;

import io.reactivex.Observable;

public class SplashRepositoryImpl implements IsplashRepository {
    private SplashLocalDataStore mSplashLocalDataStore = new SplashLocalDataStore();
    private SplashRemoteDataStore mSplashRemoteDataStore = new SplashRemoteDataStore();


    /**
     * The save runs before subscribers see the item; if it throws, doOnNext turns that into
     * onError, so a failed save also fails the fetch.
     */
    @Override
    public Observable<SplashResponse> getSplash() {
        // 获取到的闪屏数据同时保存到本地
        return mSplashRemoteDataStore.fetchSplash()
                .doOnNext(splashResponse -> saveSplash(splashResponse));
    }

    /**
     * Declared to throw Exception so it matches RxJava's Consumer.accept, and save failures need no
     * wrapping here.
     */
    private void saveSplash(SplashResponse splashResponse) throws Exception {
        mSplashLocalDataStore.save(splashResponse);
    }
}
