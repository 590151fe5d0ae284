/*
 * Shows the notification messages stored in AppPrefs as a pull-down list, with an empty-state
 * label when none are stored. setData re-reads AppPrefs each time it runs. It runs from initView,
 * after a clear-all confirmation, on an RxBus "receiveServerMsg" event and from the item binder
 * after a click. The list therefore follows the stored copy, not any event payload.
 */
package com.braledor.traffic.hohhot.business.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.message.adapter.NotifyMessageListAdapter;
import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

public class NotifyMessageFragment extends BaseFragment {

    private SwipePullDownRefresh refreshView;
    private TextView emptyView;
    private NotifyMessageListAdapter adapter;
    /**
     * Last list read from AppPrefs; clearAll empties this same list in place.
     */
    private List<NotifyMessage> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before setData runs, because setData hands the loaded items to it.
        adapter = new NotifyMessageListAdapter(this);
        emptyView = (TextView) view.findViewById(R.id.tv_no_data);
        refreshView = (SwipePullDownRefresh) view.findViewById(R.id.notify_message_list);
        refreshView.setMode(4);
        setData();
        refreshView.setAdapter(adapter);
    }

    public void setData() {
        messages = AppPrefs.getNotifyMessages();
        // Null or empty storage shows the label and returns without calling setItems, so the
        // adapter is not given new items on this path.
        if (messages == null || messages.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        adapter.setItems(messages);
    }

    // 清空所有消息
    public void clearAll () {
        DialogUtils.showConfirmDialog(this, R.string.action_clear_all_msg, new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                // Empties the in-memory list, then the stored copy, and passes the tag "clearMsg"
                // with an empty payload to post before refreshing. setData then finds nothing
                // stored and shows the empty label.
                messages.clear();
                AppPrefs.clearNotifyMessages();
                xuqk.github.zlibrary.basekit.c.aoR().post("clearMsg", "");
                adapter.notifyDataSetChanged();
                setData();
                dialog.dismiss();
            }
        });

    }

    @Subscribe(tags = @Tag("receiveServerMsg"), thread = EventThread.MAIN_THREAD)
    public void receiveRepayResult(NotifyMessage notifyMessage) {
        // Null events are ignored; otherwise the list is simply reloaded from AppPrefs and the
        // event's fields are not read.
        if (notifyMessage == null) return;
        if (hv() == null) return;
        setData();
    }
}
