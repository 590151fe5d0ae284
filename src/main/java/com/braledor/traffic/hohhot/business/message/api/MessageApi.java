/*
 * Declares the Retrofit endpoints for querying riding transactions and paying a withheld order.
 * Each endpoint posts a raw request body and returns an RxJava Observable.
 */
package com.braledor.traffic.hohhot.business.message.api;

import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MessageApi {
    /**
     * Relative path, resolved against the base URL of whichever Retrofit instance creates this
     * interface.
     */
    @POST("channel/trans/query")
    Observable<RidingRecordModel> queryTrips(@Body RequestBody body);

    /**
     * 支付订单
     */
    @POST("channel/trans/payWithhold")
    Observable<BaseHttpModel> payWithhold(@Body RequestBody body);
}
