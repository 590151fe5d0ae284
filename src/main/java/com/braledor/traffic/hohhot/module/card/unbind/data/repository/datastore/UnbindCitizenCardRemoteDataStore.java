/*
 * Sends unbind requests over the network. The constructor asks RxRetroHttp for an
 * UnbindCitizenCardApiService implementation once, and unbindCard forwards each request to it and
 * returns its Observable directly.
 */
package com.braledor.traffic.hohhot.module.card.unbind.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.card.unBind.UnbindCardRequest;
import com.braledor.traffic.hohhot.module.card.unbind.data.api.UnbindCitizenCardApiService;

import io.reactivex.Observable;

public class UnbindCitizenCardRemoteDataStore {

    private UnbindCitizenCardApiService apiService;

    public UnbindCitizenCardRemoteDataStore() {
        apiService = RxRetroHttp.create(UnbindCitizenCardApiService.class);
    }

    public Observable<ApiResult> unbindCard(UnbindCardRequest request) {
        return apiService.unbindCard(request);
    }
}
