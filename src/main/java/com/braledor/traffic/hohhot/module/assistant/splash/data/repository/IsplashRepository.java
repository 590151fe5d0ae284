/*
 * Source of splash data as an Observable of SplashResponse; SplashRepositoryImpl implements it
 * with a remote fetch plus a local save.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.data.repository;

import com.braledor.traffic.domain.bean.splash.SplashResponse;

import io.reactivex.Observable;

public interface IsplashRepository {
    Observable<SplashResponse> getSplash();
}
