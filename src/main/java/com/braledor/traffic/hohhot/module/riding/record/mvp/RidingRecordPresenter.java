/*
 * Gives the base load-more presenter the network request for one page of riding records. For each
 * page request it asks the repository for records. It wraps that observable with
 * RxRetroHttp.composeRequest together with the view.
 */
package com.braledor.traffic.hohhot.module.riding.record.mvp;

import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreResponse;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.hohhot.module.riding.record.data.repository.IRidingRecordRepository;
import com.braledor.traffic.hohhot.module.riding.record.data.repository.RidingRecordRepositoryImpl;

import io.reactivex.Observable;

/**
 * 骑行记录，使用了RxRetroHttp
 */
public class RidingRecordPresenter extends RidingRecordContract.Presenter {
    /**
     * Each presenter creates its own repository instance; nothing is shared between presenters.
     */
    private IRidingRecordRepository repository = new RidingRecordRepositoryImpl();

    public RidingRecordPresenter(RidingRecordContract.View view) {
        super(view);
    }

    @Override
    protected Observable<PageLoadMoreResponse<RidingRecordResponse>> createRequest(PageLoadMoreRequest pageLoadMoreRequest) {
    	// The base class calls this once per page; the paging values arrive in pageLoadMoreRequest
    	// and are passed to the repository unchanged.
    	return RxRetroHttp.composeRequest(repository.queryRecords(pageLoadMoreRequest),view);
    }
}
