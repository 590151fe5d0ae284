// Stand-in for SmartRefreshLayout's RefreshFooter: the part shown below the content on pull up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Tells the footer whether all data is loaded; returns true when it shows that itself. */
    boolean setNoMoreData(boolean noMoreData);
}
