/*
 * Drives the paged transaction list. setAdapter builds the adapter and, on an item click, opens
 * the detail screen with that item's fields as intent extras. requestListData asks for page
 * mCurrentPage with a page size of 10. It rewraps the response so its data is the plain
 * transaction list and passes it to a custom page observer. The observer passes result "0000" to
 * pageRequestSuccess and turns any other result into a failure. On failure it shows a network
 * toast, sends the user to login on a 401, or logs the error. updateList changes the pay status of
 * one row after a repay event.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import b.a.ai;

import com.braledor.traffic.hohhot.App;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.api.ApiClient;
import com.braledor.traffic.hohhot.data.api.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.TransEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.ui.adapter.TransListAdapter;
import com.braledor.traffic.hohhot.ui.login.LoginActivity;

import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basekit.net.NetworkUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.ZListViewModel;

public class TransListViewModel
    extends ZListViewModel<TransListAdapter, TransListViewModel.TransListNavigator> {

    interface TransListNavigator extends BaseNavigator {
    }

    public TransListViewModel(Context context) {
        super(context);
    }

    @Override
    public void setAdapter() {
        mAdapter = new TransListAdapter(R.layout.item_trans_list);
        // Each value is copied into an extra with a fixed key such as "transId" or "payStatus", so
        // the detail screen must read the same keys.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TransEntity.Trans item = mAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("realAmount", item.getRealAmount());
            intent.putExtra("amount", item.getTransAmount());
            intent.putExtra("line", item.getLineName());
            intent.putExtra("payName", item.getPayName());
            intent.putExtra("transTime", item.getTransTime());
            intent.putExtra("transId", item.getTransSeqId());
            intent.putExtra("payStatus", item.getPayStatus());
            intent.putExtra("returnCode", item.getReturnCode());
            mNavigator.openActivity(TransDetailActivity.class, intent);
        });
    }

    /**
     * The position must index the adapter's current data, or List.get throws. For example,
     * position 3 sets the fourth item's status to "1" and redraws only that row.
     */
    public void updateList(int position) {
        TransEntity.Trans item = mAdapter.getData().get(position);
        item.setPayStatus("1");
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void requestListData() {
        // The page number is sent as a string; for example, mCurrentPage 2 becomes "2". The page
        // size is always "10".
        ApiClient.getInstance()
            .getTransList(new RequestParamsBuilder().put("page", mCurrentPage + "")
                .put("pageSize", "10")
                .build())
            .Z(transEntityBaseEntity -> {
                // unwrap the trans list so the paging observer receives a list payload
                BaseEntity item = new BaseEntity();
                item.setData(transEntityBaseEntity.getData().getTrans());
                // The message and result code are copied across so the observer's "0000" check
                // still sees the server's values.
                item.setMsg(transEntityBaseEntity.getMsg());
                item.setResult(transEntityBaseEntity.getResult());

                return subscriber -> subscriber.bH(item);
            })
            .a(RxSchedulers.ioToMain())
            .a(bindToLifecycle())
            .a(getPageRequestObserver());
    }

    @Override protected <T> ai<BaseEntity<List<T>>> getPageRequestObserver() {
        return new ai<BaseEntity<List<T>>>() {

            // The subscription handle is ignored, so this observer cannot cancel the request
            // itself.
            @Override
            public void a(b.a.c.c_2 disposable) {}

            @Override public void bH(BaseEntity<List<T>> entity) {
                // Any result other than "0000" becomes a Throwable carrying the server message and
                // goes through c. Server errors and transport errors therefore share one failure
                // path.
                if (entity.getResult().equals("0000")) {
                    pageRequestSuccess(entity.getData());
                } else {
                    c(new Throwable(entity.getMsg()));
                }
            }

            @Override
            public void c(Throwable e) {
                // pageRequestFailed runs before any branch, so the list's failure handling happens
                // even when a branch returns early.
                pageRequestFailed();

                //网络异常
                if (!NetworkUtils.isNetworkAvailable(mSwipeView.getContext().getApplicationContext())) {
                    Toast.makeText(mSwipeView.getContext().getApplicationContext(), "\u7f51\u7edc\u5f02\u5e38",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (e instanceof d.h) {
                    // A 401 redirects only when the current activity is not already LoginActivity.
                    // This keeps login from being opened on top of itself. Other d.h codes fall
                    // through and do nothing.
                    if (((d.h) e).abT() == 401 && !(App.getCurrentActivity()
                            instanceof LoginActivity)) {
                        App.getCurrentActivity().launchActivity(LoginActivity.class);
                        //清空登陆信息
                        AppPrefs.clearLoginInfo();
                        yu();
                    }
                }
                else {
                    // This branch also receives the Throwables built from non-"0000" results in
                    // bH, so server errors are logged here.
                    com.google.a.a.a.a.a.a_2.h(e);
                    LogUtils.e(e.getMessage());
                }
            }

            // The body is empty, so the call in the 401 branch has no effect in this observer.
            @Override
            public void yu() {

            }
        };
    }
}
