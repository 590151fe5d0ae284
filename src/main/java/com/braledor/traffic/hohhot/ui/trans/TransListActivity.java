/*
 * Shows the transaction list. It binds its view model in initData, registers itself as that
 * model's navigator, and gives the model a vertical RecyclerView in onStart. It also listens on
 * the bus tag "repaySuccess" and forwards the received list position to the view model, which
 * marks that row as paid.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityTransListBinding;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import xuqk.github.zlibrary.baseui.ZActivity;

public class TransListActivity
        extends ZActivity<ActivityTransListBinding, TransListViewModel>
        implements TransListViewModel.TransListNavigator {

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, so it repeats every time the screen becomes visible again, each
        // time setting a new layout manager and handing the list to the view model once more.
        initRecyclerView();
    }

    @Override
    public void bindNavigator() {
        getViewModel().setNavigator(this);
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewModel().setRefreshView(getBinding().recyclerView);
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    /**
     * Delivered on the main thread because the handler changes adapter rows. A null Integer
     * payload would throw when it is unboxed into updateList's int parameter.
     */
    @Subscribe(
        tags = {
            @Tag("repaySuccess")
        },
        thread = EventThread.MAIN_THREAD
    )
    public void updatePayStatus(Integer data) {
        getViewModel().updateList(data);
    }
}
