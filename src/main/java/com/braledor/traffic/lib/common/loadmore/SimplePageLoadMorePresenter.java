/*
 * Supplies default pieces for a paged presenter: a plain PageLoadMoreRequest as the starting
 * request, and a convert step that returns the request unchanged. The page fetch itself,
 * createRequest with a request argument, is still left to subclasses.
 */
package com.braledor.traffic.lib.common.loadmore;

import com.zalnerix.base.loadmore.mvp.LoadMoreContract;
import com.braledor.traffic.domain.bean.loadmore.PageLoadMoreRequest;

public abstract class SimplePageLoadMorePresenter<View extends LoadMoreContract.View<Model>, Model>
        extends PageLoadMorePresenter {

    public SimplePageLoadMorePresenter(LoadMoreContract.View view) {
        super(view);
    }

    public SimplePageLoadMorePresenter(LoadMoreContract.View view, int pageSize) {
        super(view, pageSize);
    }

    @Override
    protected Object createRequest() {
        return createDefaultRequest();
    }

    /**
     * Subclasses may override this to start from a request object carrying extra fields.
     */
    protected PageLoadMoreRequest createDefaultRequest() {
        return new PageLoadMoreRequest();
    }

    @Override
    protected Object convert(Object request) {
        return request;
    }
}
