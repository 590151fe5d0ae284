/*
 * Performs the network side of the riding-record list: the constructor obtains an implementation
 * of the API interface from RxRetroHttp, and queryRecords hands each paging request to it.
 */
package com.braledor.traffic.hohhot.module.riding.record.data.repository.datastore;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.hohhot.module.riding.record.data.api.RidingRecordApiService;

import io.reactivex.Observable;

public class RidingRecordRemoteDataStore {

    private RidingRecordApiService apiService;

    public RidingRecordRemoteDataStore() {
        apiService = RxRetroHttp.create(RidingRecordApiService.class);
    }

    /**
     * Returns the API Observable as is, with no caching, retries or thread switching; those are
     * left to whoever subscribes.
     */
    public Observable<PageLoadMoreResponse<RidingRecordResponse>> queryRecords(PageLoadMoreRequest requestBody) {
        return apiService.queryRecords(requestBody);
    }
}
