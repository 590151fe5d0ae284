/*
 * Declares the single endpoint that posts an UnbindCardRequest as the body to channel/card/unBind
 * and returns the reply as an Observable of ApiResult.
 */
package com.braledor.traffic.hohhot.module.card.unbind.data.api;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.unBind.UnbindCardRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UnbindCitizenCardApiService {

    @POST("channel/card/unBind")
    Observable<ApiResult> unbindCard(@Body UnbindCardRequest request);

}
