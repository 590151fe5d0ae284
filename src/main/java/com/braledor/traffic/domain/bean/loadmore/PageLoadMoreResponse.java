package com.braledor.traffic.domain.bean.loadmore;

import java.util.List;

/**
 * One page of a paged list: total is the count of all items on the server, trans holds this page.
 * Subclasses whose list comes under another name override getListData.
 */
public class PageLoadMoreResponse<T> {

    private int total;
    private List<T> trans;

    public int getTotal() {
        return total;
    }

    public List<T> getListData() {
        return trans;
    }

    public void setTrans(List<T> trans) {
        this.trans = trans;
    }
}
