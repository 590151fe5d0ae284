package com.braledor.traffic.hohhot.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.adapter.RechargeRecordAdapter;
import com.braledor.traffic.hohhot.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.hohhot.business.pay.presenter.RechargePresenter;
import com.braledor.traffic.hohhot.common.utils.ToastUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录列表页
 */
public class RechargeRecordListFragment extends BaseFragment {

    @BindView(R.id.recharge_record_list)
    SwipePullDownRefresh mRefreshListView;
    @BindView(R.id.tv_no_data)
    TextView mNoData;
    private RechargeRecordAdapter adapter;
    private List<RechargeRecordModel.Data.TransBean> mData = new ArrayList<>();
    /**
     * 1-based page index; it goes back to 1 each time the list is cleared.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record_list;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

        adapter = new RechargeRecordAdapter();
        adapter.setData(mData);

        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setListViewDivider(null);

        //获取充值记录列表
        ((RechargePresenter) presenter).loadRechargeRecords(pageIndex);

        setupRefresh();

    }

    private void setupRefresh() {

        mRefreshListView.setRefreshListener(new SwipePullDownRefresh.RefreshListener() {

            @Override
            public void onRefresh() {//下拉刷新
                mData.clear();
                pageIndex = 1;
                ((RechargePresenter) presenter).loadRechargeRecords(pageIndex);
                // Ends the spinner at once rather than when the load finishes.
                mRefreshListView.setRefreshing(false);

            }

            @Override
            public void onLoadMore() {//加载更多
                // The index goes up even when no request is sent, so later attempts skip ahead.
                pageIndex++;
                if (hasMoreData()) {
                    ((RechargePresenter) presenter).loadRechargeRecords(pageIndex);
                } else {
                    ToastUtils.show(R.string.no_more_data);
                }
                mRefreshListView.setLoading(false);
            }
        });
    }

    public RechargePresenter newPresenter() {
        return new RechargePresenter();
    }


    public void showRecords(List<RechargeRecordModel.Data.TransBean> data) {

        // An empty page shows the no-data text even when earlier pages are still listed.
        if (data.isEmpty()) {
            mNoData.setVisibility(View.VISIBLE);
            return;
        }
        mNoData.setVisibility(View.GONE);

        mData.addAll(data);
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否有更多数据
     */
    private boolean hasMoreData() {
        // Compares the loaded row count against the presenter's page count.
        return mData != null && !mData.isEmpty() && mData.size() < ((RechargePresenter) presenter).getPageCount();
    }

    /**
     * 退款成功后通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refund_notify")
    })
    public void refundSuccessNotify(String rxBusData) {

        // Clears the rows before the first page is reloaded so they are not added twice.
        mData.clear();
        pageIndex = 1;
        ((RechargePresenter) presenter).loadRechargeRecords(1);
    }

    /**
     * 写卡成功后通知
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("write_card_notify")
    })
    public void writeCardNotify(String writeState) {
        mData.clear();
        pageIndex = 1;
        ((RechargePresenter) presenter).loadRechargeRecords(1);

    }
}
