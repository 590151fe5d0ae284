/*
 * Retrofit declaration of the splash request: a POST with no body to splash/get, emitting the
 * parsed SplashResponse.
 */
package com.braledor.traffic.hohhot.module.assistant.splash.data.api;

import com.braledor.traffic.domain.bean.splash.SplashResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SplashApiService {

    @POST("splash/get")
    Observable<SplashResponse> getSplash();
}
