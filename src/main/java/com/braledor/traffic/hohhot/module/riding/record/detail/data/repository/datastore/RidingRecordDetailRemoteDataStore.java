/*
 * Holds the API client for repeat payments, created once in the constructor via RxRetroHttp, and
 * forwards each repay request body to the payWithhold endpoint without altering it.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.riding.record.detail.RidingRepayRequest;
import com.braledor.traffic.hohhot.module.riding.record.detail.data.api.RidingRecordDetailApiService;

import io.reactivex.Observable;

public class RidingRecordDetailRemoteDataStore {

    private RidingRecordDetailApiService apiService;

    public RidingRecordDetailRemoteDataStore() {
        apiService = RxRetroHttp.create(RidingRecordDetailApiService.class);
    }

    /**
     * Nothing subscribes here; the caller owns the subscription.
     */
    public Observable<ApiResult> repay(RidingRepayRequest requestBody) {
        return apiService.requestRepay(requestBody);
    }
}
