/*
 * Supplies paged riding records by passing each request straight to the remote data store, which
 * calls the HTTP endpoint. Both stores are built in the constructor, so queryRecords can be called
 * right after construction.
 */
package com.braledor.traffic.hohhot.module.riding.record.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.hohhot.module.riding.record.data.repository.datastore.RidingRecordLocalDataStore;
import com.braledor.traffic.hohhot.module.riding.record.data.repository.datastore.RidingRecordRemoteDataStore;

import io.reactivex.Observable;

public class RidingRecordRepositoryImpl implements IRidingRecordRepository {

    private RidingRecordLocalDataStore localDataStore;
    private RidingRecordRemoteDataStore remoteDataStore;

    /**
     * Each repository owns its own store instances; none are shared between repositories.
     */
    public RidingRecordRepositoryImpl() {
        localDataStore = new RidingRecordLocalDataStore();
        remoteDataStore = new RidingRecordRemoteDataStore();
    }

    @Override
    public Observable<PageLoadMoreResponse<RidingRecordResponse>> queryRecords(PageLoadMoreRequest requestBody) {
        // The request is forwarded unchanged and the Observable is returned without subscribing,
        // so the caller chooses threading and subscribes.
        return remoteDataStore.queryRecords(requestBody);
    }
}
