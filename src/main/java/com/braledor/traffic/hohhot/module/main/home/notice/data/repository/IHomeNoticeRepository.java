/*
 * Notice-page source the presenter depends on. It maps a paging range to an Observable of one
 * HomeNoticeBean page.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.data.repository;

import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeBean;

import io.reactivex.Observable;

public interface IHomeNoticeRepository {

    Observable<HomeNoticeBean> fetchNotices(PageLoadMoreRequest range);
}
