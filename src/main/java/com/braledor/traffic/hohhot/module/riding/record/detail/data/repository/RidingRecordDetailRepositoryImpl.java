/*
 * Turns a transaction sequence id into a repay request body and sends it through the remote data
 * store, handing the resulting Observable of the generic API result back to the caller.
 */
package com.braledor.traffic.hohhot.module.riding.record.detail.data.repository;

import com.zalnerix.rxretrohttp.bean.ApiResult;
import com.braledor.traffic.domain.bean.riding.record.detail.RidingRepayRequest;
import com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.datastore.RidingRecordDetailLocalDataStore;
import com.braledor.traffic.hohhot.module.riding.record.detail.data.repository.datastore.RidingRecordDetailRemoteDataStore;

import io.reactivex.Observable;

public class RidingRecordDetailRepositoryImpl implements IRidingRecordDetailRepository {

    private RidingRecordDetailLocalDataStore localDataStore;
    private RidingRecordDetailRemoteDataStore remoteDataStore;

    public RidingRecordDetailRepositoryImpl() {
        localDataStore = new RidingRecordDetailLocalDataStore();
        remoteDataStore = new RidingRecordDetailRemoteDataStore();
    }

    @Override
    public Observable<ApiResult> repayRecord(String transSeqId) {
        // A new request object is built on every call, so two repays never share a body; only the
        // sequence id is filled in, and it is passed through even if null or empty.
        RidingRepayRequest requestBody = new RidingRepayRequest();
        requestBody.setTransSeqId(transSeqId);
        return remoteDataStore.repay(requestBody);
    }
}
