/*
 * Home news repository: each instance builds its own local and remote stores and passes every news
 * request to the remote store, returning that store's Observable unchanged.
 */
package com.braledor.traffic.hohhot.module.main.home.news.data.repository;

import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.module.main.home.news.data.repository.datastore.HomeNewsLocalDataStore;
import com.braledor.traffic.hohhot.module.main.home.news.data.repository.datastore.HomeNewsRemoteDataStore;

import io.reactivex.Observable;

public class HomeNewsRepositoryImpl implements IHomeNewsRepository {

    private HomeNewsLocalDataStore localDataStore;
    private HomeNewsRemoteDataStore remoteDataStore;

    public HomeNewsRepositoryImpl() {
        localDataStore = new HomeNewsLocalDataStore();
        remoteDataStore = new HomeNewsRemoteDataStore();
    }

    @Override
    public Observable<HomeNewsResponse<NewsListResponse>> fetchNews(HomeNewsRequest homeNewsRequest) {
        // The remote store may write "0" into this request's rec_time, so the caller's object can
        // change during the call.
        return remoteDataStore.fetchNews(homeNewsRequest);
    }
}
