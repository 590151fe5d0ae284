/*
 * Retrofit interface sending a card query as a JSON body via POST to channel/card/query, returning
 * an Observable response.
 */
package com.braledor.traffic.hohhot.module.card.apply.data.api;

import com.braledor.traffic.domain.bean.card.apply.CardQueryRequest;
import com.braledor.traffic.domain.bean.card.apply.CardQueryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApplyCardFragmentApiService {


    @POST("channel/card/query")
    Observable<CardQueryResponse> postCardQuery(@Body CardQueryRequest request);

}
