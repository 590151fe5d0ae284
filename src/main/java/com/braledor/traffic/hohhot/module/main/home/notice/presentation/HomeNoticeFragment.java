/*
 * Shows the notice list in a vertical RecyclerView with nested scrolling off, using
 * HomeNoticeAdapter for rows and HomeNoticePresenter for paging. initBeforeAdapter installs the
 * layout manager and the presenter. initViews sets the empty-list text and refresh mode, then
 * starts the first load with refresh().
 */
package com.braledor.traffic.hohhot.module.main.home.notice.presentation;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zalnerix.base.fragment.BasePresenterListFragment;
import com.braledor.traffic.domain.bean.main.home.notice.HomeNoticeResponse;
import com.braledor.traffic.hohhot.module.main.home.notice.mvp.HomeNoticeContract;
import com.braledor.traffic.hohhot.module.main.home.notice.mvp.HomeNoticePresenter;
import com.braledor.traffic.hohhot.module.main.home.notice.presentation.adapter.HomeNoticeAdapter;

public class HomeNoticeFragment extends BasePresenterListFragment<HomeNoticePresenter, HomeNoticeAdapter, HomeNoticeResponse>
        implements HomeNoticeContract.View {

    @Override
    protected HomeNoticeAdapter createAdapter() {
        return new HomeNoticeAdapter();
    }

    @Override
    protected void initBeforeAdapter() {
        // No super.initBeforeAdapter call is made here, so this body fully replaces whatever the
        // base class does in that hook.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        setPresenter(new HomeNoticePresenter(this));
    }

    @Override
    protected void initViews(View viewRoot) {
        // super.initViews runs first, so loadMoreDelegate and refreshLayout are set up before
        // they are configured and before the first refresh.
        super.initViews(viewRoot);
        // The text 暂无数据 is what the load-more delegate shows when the list has no rows.
        loadMoreDelegate.setEmptyText("暂无数据", null, 0);
        refreshLayout.setRefreshMode(0);
        // refresh() runs each time initViews runs, so every time the view hierarchy is initialised
        // it starts a fresh first-page load.
        refresh();
    }
}
