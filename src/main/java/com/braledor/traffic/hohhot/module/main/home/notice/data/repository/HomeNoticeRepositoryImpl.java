/*
 * Notice repository that answers every fetchNotices call from the remote data store. It passes the
 * paging range through unchanged and returns that store's Observable as is. The local store is
 * built alongside it, but no method here calls it.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeBean;
import com.braledor.traffic.hohhot.module.main.home.notice.data.repository.datastore.HomeNoticeLocalDataStore;
import com.braledor.traffic.hohhot.module.main.home.notice.data.repository.datastore.HomeNoticeRemoteDataStore;

import io.reactivex.Observable;

public class HomeNoticeRepositoryImpl implements IHomeNoticeRepository {

    private HomeNoticeLocalDataStore localDataStore;
    private HomeNoticeRemoteDataStore remoteDataStore;

    /**
     * Both stores are created per repository instance, so each presenter that builds a repository
     * gets its own remote store and API service.
     */
    public HomeNoticeRepositoryImpl() {
        localDataStore = new HomeNoticeLocalDataStore();
        remoteDataStore = new HomeNoticeRemoteDataStore();
    }

    @Override
    public Observable<HomeNoticeBean> fetchNotices(PageLoadMoreRequest range) {
        return remoteDataStore.fetchNotices(range);
    }
}
