package com.braledor.traffic.domain.bean.loadmore;

/**
 * Body of the paged list calls. Pages are numbered from 1; the load-more presenters write both
 * values before each request.
 */
public class PageLoadMoreRequest {

    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
