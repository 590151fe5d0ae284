/*
 * Shows the home news list in a vertical RecyclerView with nested scrolling turned off. Rows are
 * built by HomeNewsAdapter and pages come from HomeNewsPresenter. The layout manager and presenter
 * are installed in initBeforeAdapter. The empty-list text, the refresh mode and the first refresh
 * are set in initAfterAdapter.
 */
package com.braledor.traffic.hohhot.module.main.home.news.presentation;

import android.support.v7.widget.LinearLayoutManager;

import com.zalnerix.base.fragment.BasePresenterListFragment;
import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.module.main.home.news.mvp.HomeNewsContract;
import com.braledor.traffic.hohhot.module.main.home.news.mvp.HomeNewsPresenter;
import com.braledor.traffic.hohhot.module.main.home.news.presentation.adapter.HomeNewsAdapter;

public class HomeNewsFragment extends BasePresenterListFragment<HomeNewsPresenter, HomeNewsAdapter, NewsListResponse>
        implements HomeNewsContract.View {

    @Override
    protected HomeNewsAdapter createAdapter() {
        return new HomeNewsAdapter();
    }

    @Override
    protected void initBeforeAdapter() {
        super.initBeforeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        setPresenter(new HomeNewsPresenter(this));
    }

    @Override
    protected void initAfterAdapter() {
        super.initAfterAdapter();
        // The text 暂无数据 is what the load-more delegate shows when the list has no rows.
        loadMoreDelegate.setEmptyText("暂无数据", null, 0);
        refreshLayout.setRefreshMode(0);
        // refresh() comes last, after the empty text and refresh mode are set, so the first load
        // runs with them in place.
        refresh();
    }
}
