/*
 * Fragment that lists recharge transaction records, using a presenter and adapter handed to a
 * generic presenter list base class. Setup gives the list a layout and presenter, then the views
 * are built, an empty-state message is set and the first load starts. While the view exists, the
 * fragment listens on an event bus, and refund or card-write events reload the list.
 */
package com.braledor.traffic.hohhot.module.recharge.record.presentation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.hohhot.module.recharge.record.data.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.module.recharge.record.mvp.RechargeRecordPresenter;
import com.braledor.traffic.hohhot.module.recharge.record.presentation.adapter.RechargeRecordAdapter;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.zalnerix.base.fragment.BasePresenterListFragment;

/**
 * 充值记录列表页
 */
public class RechargeRecordListFragment extends BasePresenterListFragment<RechargeRecordPresenter, RechargeRecordAdapter, RechargeRecordModel.Data.TransBean> {

    @Override
    protected RechargeRecordAdapter createAdapter() {
        return new RechargeRecordAdapter();
    }

    @Override
    protected void initBeforeAdapter() {
        // Gives the list a vertical linear layout and attaches a new presenter that reports back
        // to this fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setPresenter(newPresenter());
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Set before the first refresh so that an empty first result already shows this message.
        loadMoreDelegate.setEmptyText("暂无数据", null, 0);
        //获取充值记录列表
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with the unregister in onDestroyView, so the handlers below run only while this
        // fragment's view exists.
        RxBusFactory.getBus().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBusFactory.getBus().unregister(this);
    }

    /**
     * Each call builds a separate presenter bound to this fragment.
     */
    public RechargeRecordPresenter newPresenter() {
        return new RechargeRecordPresenter(this);
    }

    /**
     * 退款成功后通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refund_notify")
    })
    public void refundSuccessNotify(String rxBusData) {
        // The first page is loaded again in place of the rows shown.
        refresh();
    }

    /**
     * 写卡成功后通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("write_card_notify")
    })
    public void writeCardNotify(String writeState) {
        // The writeState value is not read, and any write-card event reloads the list just as a
        // refund event does.
        refresh();
    }
}
