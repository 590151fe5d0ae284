/*
 * Shows a pageable list of riding records in a pull-to-refresh view, backed by a
 * RidingRecordPresenter. initView hands mData to the adapter and requests page 1. Pull-to-refresh,
 * load-more and the "receiveServerMsg" bus event all call the presenter's loadPage, and fetched
 * rows come back through showRecords, which appends them to mData. mData and mCurrentPage are the
 * shared state, and a reset clears the list and sets the page back to 1 before reloading.
 */
package com.braledor.traffic.hohhot.business.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.adapter.RidingRecordAdapter;
import com.braledor.traffic.hohhot.business.message.presenter.RidingRecordPresenter;
import com.braledor.traffic.hohhot.business.message.model.RidingRecordModel;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

public class RidingRecordFragment extends BaseFragment {
    @BindView(R.id.recharge_record_list)
    SwipePullDownRefresh mRefreshListView;
    private RidingRecordAdapter recordAdapter;

    @BindView(R.id.tv_no_data)
    TextView mNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record_list;
    }

    /**
     * These are the adapter's rows. The adapter is given this same list, so clearing or appending
     * here changes what it shows once it is notified.
     */
    private List<RidingRecordModel.TransBean> mData = new ArrayList<>();
    /**
     * Page number passed to loadPage. It starts at 1 and is set back to 1 on every reset.
     */
    private int mCurrentPage = 1;

    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recordAdapter = new RidingRecordAdapter();
        recordAdapter.setData(mData);
        mRefreshListView.setAdapter(recordAdapter);

        ((RidingRecordPresenter) presenter).loadPage(mCurrentPage);
        initRefreshListener();
    }

    private void initRefreshListener() {
        mRefreshListView.setRefreshListener(new SwipePullDownRefresh.RefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared and the adapter notified before the reload, so old rows
                // disappear even if page 1 comes back empty.
                mData.clear();
                recordAdapter.notifyDataSetChanged();
                mCurrentPage = 1;
                ((RidingRecordPresenter) presenter).loadPage(mCurrentPage);
                // The refresh spinner is hidden right after the request is issued, not when its
                // results arrive.
                mRefreshListView.setRefreshing(false);
            }

            @Override
            public void onLoadMore() {
                // The page counter is advanced before hasMoreData is checked.
                mCurrentPage++;
                if (hasMoreData()) {
                    ((RidingRecordPresenter) presenter).loadPage(mCurrentPage);
                } else {
                    showToast2(R.string.no_more_data);
                }
                mRefreshListView.setLoading(false);
            }
        });
    }

    public RidingRecordPresenter newPresenter() {
        return new RidingRecordPresenter();
    }

    /**
     * Empty input leaves the rows already shown in place and makes the no-data view visible only
     * when no rows have been loaded.
     */
    public void showRecords(List<RidingRecordModel.TransBean> datas) {
        if (datas.isEmpty()) {
            mNoData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            mNoData.setVisibility(View.GONE);
            // A non-empty page is appended to the rows already loaded, so 10 rows plus a second
            // page of 10 gives 20 rows.
            mData.addAll(datas);
            recordAdapter.setData(mData);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private boolean hasMoreData() {
        // Returns true only when some rows are loaded and the row count is below the presenter's
        // getTotalPage value. For example, 10 rows against a value of 25 allows another load,
        // while 0 rows never does.
        return !(mData == null || mData.isEmpty()) && mData.size() < ((RidingRecordPresenter) presenter).getTotalPage();
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("receiveServerMsg")
            }
    )
    public void receiveRepayResult(Object notifyMessage) {
        // A null event is ignored. When the fragment is not attached to an activity, nothing is
        // cleared or reloaded.
        if (notifyMessage != null) {
            if (getActivity() == null) {
                return;
            }
            mData.clear();
            recordAdapter.notifyDataSetChanged();
            mCurrentPage = 1;
            ((RidingRecordPresenter) presenter).loadPage(mCurrentPage);
        }
    }

    @Override
    public void onDestroy() {
        ((RidingRecordPresenter) presenter).detachView();
        super.onDestroy();
    }
}
