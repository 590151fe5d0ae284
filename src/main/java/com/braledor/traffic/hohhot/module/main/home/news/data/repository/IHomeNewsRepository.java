/*
 * Data-access contract for the home news feed: one call that takes a news request and returns an
 * Observable of the response envelope that holds NewsListResponse items.
 */
package com.braledor.traffic.hohhot.module.main.home.news.data.repository;

import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;

import io.reactivex.Observable;

public interface IHomeNewsRepository {

    Observable<HomeNewsResponse<NewsListResponse>> fetchNews(HomeNewsRequest homeNewsRequest);
}
