/*
 * Runs the paged home news list through LoadMorePresenter's hooks and keeps one piece of shared
 * state, lastRecTime, which starts at "0". Each fetch goes through RxRetroHttp.composeRequest and
 * stores the rec_time the server returns before the envelope is reduced to its item list. The next
 * refresh or load-more sends that value back. The op is "load" while lastRecTime is "0", "new" on
 * later refreshes and "more" for load-more.
 */
package com.braledor.traffic.hohhot.module.main.home.news.mvp;

import android.os.Build;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.HomeNewsResponse;
import com.braledor.traffic.domain.bean.main.home.news.HomeNewsRequest;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.module.main.home.news.data.repository.HomeNewsRepositoryImpl;
import com.braledor.traffic.hohhot.module.main.home.news.data.repository.IHomeNewsRepository;

import io.reactivex.Observable;

import java.util.List;

public class HomeNewsPresenter extends HomeNewsContract.Presenter {

    private IHomeNewsRepository repository;
    /**
     * This server cursor is read and written by every hook below; while it is "0", refresh
     * requests go out with op load.
     */
    private String lastRecTime = "0";

    public HomeNewsPresenter(HomeNewsContract.View view) {
        super(view);
        repository = new HomeNewsRepositoryImpl();
    }

    @Override
    protected HomeNewsRequest createRequest() {
        // The device's Build.SERIAL value is sent as u.
        String u = Build.SERIAL;
        HomeNewsRequest homeNewsRequest = new HomeNewsRequest();
        homeNewsRequest.setT("YOUR_NEWS_T");
        homeNewsRequest.setAk("YOUR_NEWS_AK");
        homeNewsRequest.setSpot("YOUR_NEWS_SPOT");
        homeNewsRequest.setU(u);
        homeNewsRequest.setOp("load");
        homeNewsRequest.setMid("YOUR_NEWS_MID");
        if (lastRecTime == null) {
            lastRecTime = "0";
        }
        homeNewsRequest.setRec_time(lastRecTime);
        return homeNewsRequest;
    }

    @Override
    protected void prepareRefresh(HomeNewsRequest request) {
        request.setRec_time(lastRecTime);
        if(lastRecTime.equals("0")) {
            request.setOp("load");
        } else {
            request.setOp("new");
        }
    }

    @Override
    protected Observable<List<NewsListResponse>> fetchData(HomeNewsRequest request) {
        // doOnNext must come before map, because map throws away the envelope and its rec_time.
        // For example, the first fetch goes out with rec_time "0" and op load; if the reply
        // carries rec_time "123", a later refresh sends "123" with op new, and load-more sends
        // "123" with op more.
        return RxRetroHttp.composeRequest(repository.fetchNews(request), view)
                .doOnNext(this::saveRecTime)
                .map(HomeNewsResponse::getList_news);
    }

    private void saveRecTime(HomeNewsResponse<NewsListResponse> listResponse) throws Exception {
        lastRecTime = listResponse.getRec_time();
    }

    @Override
    protected void prepareLoadMore(HomeNewsRequest request) {
        request.setOp("more");
        request.setRec_time(lastRecTime);
    }

    @Override
    protected NewsListResponse convert(NewsListResponse newsListResponse) {
        return newsListResponse;
    }

    @Override
    protected boolean hasMore(List<NewsListResponse> newsListResponses) {
        // Only a null list ends paging; the size of the list is not checked.
        return newsListResponses != null;
    }
}
