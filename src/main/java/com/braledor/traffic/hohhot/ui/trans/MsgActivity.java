/*
 * Shows the stored messages in a list and lets the user open one or clear them all. The adapter
 * renders the view model's observable mMsgList directly, and an ObservableListCallbacks bridge
 * passes that list's changes on to the adapter, so filling or clearing the list redraws the rows.
 * A tapped row is handled by its message type: type 1 opens TransDetailActivity with the
 * transaction fields as extras, type 2 shows the notification text in a one-button dialog, and any
 * other type does nothing. Clearing empties both the on-screen list and MessageDataStore.
 */
package com.braledor.traffic.hohhot.ui.trans;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityMsgBinding;
import com.braledor.traffic.hohhot.data.store.MessageDataStore;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.ui.adapter.MsgListAdapter;

import xuqk.github.zlibrary.basekit.ObservableListCallbacks;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.baseui.ZActivity;

public class MsgActivity extends ZActivity<ActivityMsgBinding, MsgViewModel> {
    
    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        // The title bar's right text works as the clear-all button, and a confirmation dialog
        // comes up before anything is deleted.
        bindClearMsgListener();
        initMsgList();
    }
    
    private void bindClearMsgListener() {
        getBinding().titleBar.getRightTextView().setOnClickListener(v ->
                showMessageDialog(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.message, "是否清空所有消息？");
                        holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.confirm, v -> {
                            dialog.dismiss();
                            // Clearing the observable list updates the adapter through the
                            // callback registered in initMsgList. The store is cleared as well, so
                            // the messages do not come back when MsgViewModel loads the store
                            // again.
                            getViewModel().mMsgList.clear();
                            MessageDataStore.clearMsg();
                        });
                    }
                })
        );
    }
    
    private void initMsgList() {
        MsgListAdapter msgListAdapter = new MsgListAdapter(R.layout.item_trans_list, getViewModel().mMsgList);
        msgListAdapter.setOnItemClickListener((adapter, view, position) -> {// 1->交易详情  2->用户状态
            // The item's data may be null. In that case the type 1 branch opens the detail screen
            // with no extras, and the type 2 branch shows an empty message.
            MsgJG.Data msgData = ((MsgJG) adapter.getItem(position)).getData();
            if (((MsgJG) msgListAdapter.getData().get(position)).getMsgType() == 1) {
                Intent intent = new Intent();
                if (msgData != null) {
                    intent.putExtra("position", position);
                    // Appending an empty string turns the numeric amounts into text, so these two
                    // extras are stored as strings rather than numbers.
                    intent.putExtra("realAmount", msgData.getRealAmount() + "");
                    intent.putExtra("amount", msgData.getTransAmount() + "");
                    intent.putExtra("line", msgData.getLineName());
                    intent.putExtra("payName", msgData.getPayName());
                    intent.putExtra("transTime", msgData.getTransTime());
                    intent.putExtra("transId", msgData.getTransSeqId());
                    intent.putExtra("payStatus", msgData.getPayStatus());
                    intent.putExtra("returnCode", msgData.getReturnCode());
                }
                openActivity(TransDetailActivity.class, intent);
            } else if (msgListAdapter.getData().get(position).getMsgType() == 2) { // 用户状态
                showMessageDialog(new ViewConvertListener() {
                    // 自定义弹窗
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // With cancel hidden, only confirm remains, so the dialog acts as a plain
                        // notice that closes on confirm.
                        holder.getView(R.id.cancel).setVisibility(View.GONE);
                        holder.setOnClickListener(R.id.confirm, v -> dialog.dismiss());
                        // Like the type 1 branch, missing data is tolerated; the message is then
                        // left empty.
                        holder.setText(R.id.message, msgData != null ? msgData.getNotification() : "");
                        holder.setText(R.id.title, "用户状态通知");
                        holder.getView(R.id.title).setVisibility(View.VISIBLE);
                    }
                });
            }
            
        });
        
        // This callback is what makes edits to mMsgList, such as the clear-all, reach the adapter
        // and redraw the rows.
        getViewModel().mMsgList.addOnListChangedCallback(ObservableListCallbacks.forAdapter(msgListAdapter));
        getBinding().rvMsg.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvMsg.setAdapter(msgListAdapter);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }
}
