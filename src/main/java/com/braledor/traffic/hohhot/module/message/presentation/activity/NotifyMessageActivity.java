/*
 * Shows the stored notification messages as a paged list, reachable through the ARouter path
 * /main/message. The base paged activity obtains its presenter and adapter from createPresenter
 * and createAdapter. Those go through newPresenter and newAdapter, which subclasses can override.
 * The right text in the title bar clears all messages after a confirm dialog: it empties the
 * adapter's list, wipes the stored copy and posts a clearMsg event on the RxBus. Two bus tags, for
 * union bind success and for refreshing notify messages, reload the list on the main thread.
 */
package com.braledor.traffic.hohhot.module.message.presentation.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalnerix.base.loadmore.mvp.LoadMorePresenter;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.message.mvp.MessageNotifyContract;
import com.braledor.traffic.hohhot.module.message.mvp.MessageNotifyPresenter;
import com.braledor.traffic.hohhot.module.message.presentation.adapter.MessageNotifyListAdapter;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.lib.common.activity.PageLoadMoreActivity;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

@Route(path = "/main/message")
public class NotifyMessageActivity extends PageLoadMoreActivity<MessageNotifyPresenter, MessageNotifyListAdapter, NotifyMessage> implements MessageNotifyContract.View {

    @Override
    protected MessageNotifyPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected MessageNotifyListAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.msg);
        setRightIcon(R.string.clear);
        // Clicks on the right-hand text in the title bar open the clear-all confirmation.
        getRightText().setOnClickListener(this::onClearClick);
        // Text shown while the list holds no messages.
        loadMoreDelegate.setEmptyText("暂无数据", null, 0);
        refreshLayout.setRefreshMode(0);
    }


    private void onClearClick(View view) {
        showClearDialog();
    }


    public void showClearDialog() {

        DialogUtils.showMessageDialog(this, getResources().getString(R.string.action_clear_all_msg), new CommonDialog.IOnClickListener() {


            @Override
            public void onConfirm(CommonDialog dialog) {

                ((MessageNotifyListAdapter) adapter).getData().clear();
                ((MessageNotifyListAdapter) adapter).notifyDataSetChanged();
                // The list on screen is emptied first, then the stored copy, so a later refresh,
                // which reads preferences, finds nothing to bring back.
                SharedPreferenceConfig.clearNotifyMessages();
                // Posts an empty payload under the clearMsg tag so other bus subscribers can react
                // to the wipe.
                RxBusFactory.getBus().post("clearMsg", "");
                dialog.dismiss();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    protected MessageNotifyPresenter newPresenter() {
        return new MessageNotifyPresenter(this);
    }

    protected MessageNotifyListAdapter newAdapter() {
        return new MessageNotifyListAdapter(this);
    }

    @Subscribe(tags = {
            @Tag("union_bind_success_state")
    },
            thread = EventThread.MAIN_THREAD)
    public void unBindSucessStatue(String refresh) {
        // Both bus handlers ignore the string payload and reload the list from storage through the
        // base activity.
        refresh();
    }

    @Subscribe(tags = {
            @Tag("refresh_notify_message")
    },
            thread = EventThread.MAIN_THREAD)
    public void refreshData(String refresh) {
        refresh();
    }
}
