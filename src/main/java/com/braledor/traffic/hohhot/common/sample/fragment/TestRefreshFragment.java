/*
 * Demonstrates SwipePullDownRefresh with locally built data and no network. initView fills a
 * RefreshAdapter with 13 titled items, attaches it, sets manual mode and registers a listener.
 * onRefresh only toasts, logs the thread name and stops the spinner. onLoadMore builds 10 more
 * items and, two seconds later, appends them and calls setLoading(false) so the view hides its
 * footer and can detect another load.
 */
package com.braledor.traffic.hohhot.common.sample.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.Logger;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.adapter.RefreshAdapter;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;

import java.util.ArrayList;

public class TestRefreshFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        final SwipePullDownRefresh swipeRefresh = (SwipePullDownRefresh)rootView.findViewById(R.id.list);
        final RefreshAdapter refreshAdapter;
        TestListModel testListModel = new TestListModel() ;
        TestListModel.TestListItemModel testListItemModel;
        ArrayList<TestListModel.TestListItemModel> testListItemModels = new ArrayList<TestListModel.TestListItemModel>();
        // Titles run from index 0 to 12, each a fixed prefix plus the index.
        for (int i = 0; i < 13 ;i++){
            // TestListItemModel is an inner class, so each item needs an enclosing TestListModel
            // instance, here a new throwaway one.
            testListItemModel = new TestListModel().new TestListItemModel();
            testListItemModel.setTitle("加载更多" + i);
            testListItemModels.add(testListItemModel);
        }
        testListModel.setItemList(testListItemModels);
        refreshAdapter = new RefreshAdapter();
        refreshAdapter.setItems(testListItemModels);
        swipeRefresh.setAdapter(refreshAdapter);
        // MODE_MANUAL disables the layout's swipe gesture and makes canPullUp false, so the view
        // itself starts neither callback from touch or scroll.
        swipeRefresh.setMode(SwipePullDownRefresh.MODE_MANUAL);
        swipeRefresh.setRefreshListener(new SwipePullDownRefresh.RefreshListener() {
            @Override
            public void onRefresh() {
                ToastUtils.showShortToast("DOWN");
                Logger.logError("TestRefreshFragmentDOWN", Thread.currentThread().getName());
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onLoadMore() {
                ToastUtils.showShortToast("aalaalUP");
                Logger.logError("TestRefreshFragmentDOWN", Thread.currentThread().getName());
                TestListModel loadMoreTestListModel = new TestListModel() ;
                TestListModel.TestListItemModel loadMoreTestListItemModel;
                final ArrayList<TestListModel.TestListItemModel> loadMoreListItemModels = new ArrayList<TestListModel.TestListItemModel>();
                // Indexes 14 to 23 give 10 new items, so the first load-more grows the list from
                // 13 to 23 rows.
                for (int i = 14; i < 24 ;i++){
                    loadMoreTestListItemModel = new TestListModel().new TestListItemModel();
                    loadMoreTestListItemModel.setTitle("加载更多" + i);
                    loadMoreListItemModels.add(loadMoreTestListItemModel);
                }
                // The Handler posts to the Looper of the thread running onLoadMore. After 2000 ms
                // it appends, notifies the list, then clears loading, which also removes the
                // footer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdapter.addItems(loadMoreListItemModels);
                        refreshAdapter.notifyDataSetChanged();
                        swipeRefresh.setLoading(false);
                    }
                }, 2000);

            }
        });
    }
}
