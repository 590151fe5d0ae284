/*
 * Connects the notice list's paging to the network. The presenter is built with the view and
 * creates its own HomeNoticeRepositoryImpl. It answers each createRequest for a paging range with
 * that repository's notice page.
 */
package com.braledor.traffic.hohhot.module.main.home.notice.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeBean;
import com.braledor.traffic.hohhot.module.main.home.notice.data.repository.HomeNoticeRepositoryImpl;
import com.braledor.traffic.hohhot.module.main.home.notice.data.repository.IHomeNoticeRepository;

import io.reactivex.Observable;

public class HomeNoticePresenter extends HomeNoticeContract.Presenter {

    private IHomeNoticeRepository repository;

    public HomeNoticePresenter(HomeNoticeContract.View view) {
        super(view);
        // The repository is assigned after super(view) returns, and createRequest reads it on
        // every page request.
        repository = new HomeNoticeRepositoryImpl();
    }

    @Override
    protected Observable<HomeNoticeBean> createRequest(PageLoadMoreRequest range) {
        // The repository call is wrapped with composeRequest, together with view, before the base
        // presenter consumes the page.
        return RxRetroHttp.composeRequest(repository.fetchNotices(range), view);
    }
}
