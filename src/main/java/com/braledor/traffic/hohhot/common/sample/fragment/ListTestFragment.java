/*
 * Shows sample list data in a RecyclerView driven by a ListTestPresenter. createPresenter builds
 * the presenter through initPresenter and keeps it in a field. initView then finds the
 * RecyclerView and asks that presenter to load test data. showList takes a TestListModel and wires
 * a vertical layout manager, divider and adapter onto the RecyclerView.
 */
package com.braledor.traffic.hohhot.common.sample.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.sample.mvp.presenter.ListTestPresenter;
import com.braledor.traffic.hohhot.common.sample.adapter.ListTestAdapter;
import com.braledor.traffic.hohhot.common.sample.adapter.RecycleViewTestAdapter;
import com.braledor.traffic.hohhot.common.sample.model.TestListModel;

public class ListTestFragment  extends BaseFragment {
    private ListView mListView;
    private ListTestAdapter listAdapter;
    private RecyclerView mRecyclerView;
    private ListTestPresenter listTestPresenter;
    @Override
    public BasePresenter2 createPresenter() {
        return initPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_test;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rl_view);
        // Relies on listTestPresenter having been set by initPresenter; if createPresenter has not
        // run before initView, this call throws a NullPointerException.
        listTestPresenter.loadTestData();
    }

    public ListTestPresenter initPresenter(){
        listTestPresenter = new ListTestPresenter();
        return listTestPresenter;
    }

    /**
     * Needs mRecyclerView from initView, and builds a new layout manager, divider and adapter on
     * every call.
     */
    public void showList(TestListModel listModel){
        LinearLayoutManager layoutManager = new LinearLayoutManager(hv());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(hv(),DividerItemDecoration.VERTICAL));
        RecycleViewTestAdapter recycleViewTestAdapter = new RecycleViewTestAdapter(listModel);
        mRecyclerView.setAdapter(recycleViewTestAdapter);
    }
}
