/*
 * Transaction list screen: it binds a toolbar and a swipe-refresh recycler view, hands list work
 * to a TransListPresenter, and exposes the recycler view through getRecyclerView. Any non-null
 * message on the "receiveServerMsg" bus tag makes the presenter reload the list, without looking
 * at the message's content.
 */
package com.braledor.traffic.hohhot.business.trans.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.trans.presenter.TransListPresenter;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.baseui.defiendview.UniformToolbar;
import xuqk.github.zlibrary.baseui.defiendview.ZSwipeRecyclerView;

/**
 * 交易列表
 */
public class TransListActivity extends BaseActivity {

    @BindView(R.id.toolBar)UniformToolbar toolBar;
    @BindView(R.id.transRefreshList)ZSwipeRecyclerView transRefreshList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_list_new;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Protected so that a subclass can supply a different presenter, since createPresenter
     * delegates here.
     */
    protected TransListPresenter newPresenter() {
        return new TransListPresenter();
    }

    public ZSwipeRecyclerView getRecyclerView() {
        return transRefreshList;
    }

    /**
     * Delivered on the main thread; unlike the detail screen, this handler ignores the payload's
     * type and refreshes for every non-null message.
     */
    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void receiveRepayResult(Object result) {
        if (result == null) {
            return;
        }
        if (presenter == null) {
            return;
        }
        ((TransListPresenter) presenter).refreshListData();
    }
}
