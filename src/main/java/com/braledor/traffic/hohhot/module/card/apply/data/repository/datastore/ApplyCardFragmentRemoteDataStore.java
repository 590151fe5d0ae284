/*
 * Remote store that delegates card queries to an ApplyCardFragmentApiService obtained from
 * RxRetroHttp.create when the store is constructed.
 */
package com.braledor.traffic.hohhot.module.card.apply.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.card.apply.CardQueryRequest;
import com.braledor.traffic.domain.bean.card.apply.CardQueryResponse;
import com.braledor.traffic.hohhot.module.card.apply.data.api.ApplyCardFragmentApiService;

import io.reactivex.Observable;

public class ApplyCardFragmentRemoteDataStore {

    private ApplyCardFragmentApiService apiService = RxRetroHttp.create(ApplyCardFragmentApiService.class);


    public ApplyCardFragmentRemoteDataStore() {
    }

    /**
     * The request is passed through unchanged and the API's Observable is returned as is.
     */
    public Observable<CardQueryResponse> queryCard(CardQueryRequest request) {
        return apiService.postCardQuery(request);
    }
}
