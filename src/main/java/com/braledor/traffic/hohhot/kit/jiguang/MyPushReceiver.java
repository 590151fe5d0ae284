/*
 * Handles JPush custom-message broadcasts and ignores every other action. The payload is parsed
 * into a NotifyMessage with Gson and stamped with the receipt time. It is then merged into the
 * stored message list, the list is saved, and the message is posted on the MessageBus under
 * "receiveServerMsg".
 */
package com.braledor.traffic.hohhot.kit.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.common.config.MessageConfig;
import com.google.gson.Gson;

import java.util.List;

import xuqk.github.zlibrary.basekit.KitUtils;
import xuqk.github.zlibrary.basekit.MessageBus;

public class MyPushReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())){
            Bundle bundle = intent.getExtras();
            // A broadcast with no extras or no message string is dropped without touching the
            // stored list.
            if(bundle == null){
                return;
            }
            String msg = bundle.getString("cn.jpush.android.MESSAGE");
            if(msg == null){
                return;
            }
            Gson gson = new Gson();
            NotifyMessage message = gson.fromJson(msg, NotifyMessage.class);
            // The time shown is when this device received the message, and it overwrites any time
            // value that came in the payload.
            message.getData().setTime(KitUtils.TimeUtil.formatTime(System.currentTimeMillis()));

            // Drop an earlier copy with the same id, and the oldest entry once the list holds 20
            List<NotifyMessage> tempList = MessageConfig.getMessageList();
            int size = tempList.size();
            // For an empty list both checks are skipped and the message is simply appended.
            if(size != 0){
                for(int i = 0; i < size; i++){
                    NotifyMessage tempMessage = tempList.get(i);
                    String id = tempMessage.getData().getId();
                    if(TextUtils.equals(message.getData().getId(), id)){
                        // Only the first entry with a matching id is removed, because the loop
                        // breaks straight after it.
                        tempList.remove(i);
                        break;
                    }
                }

                // Example: with 20 entries and no match, index 0 is dropped and the append brings
                // the count back to 20. With a match the count falls to 19 first, nothing more is
                // dropped, and the append again gives 20.
                if(tempList.size() >= 20){
                    tempList.remove(0);
                }
            }

            tempList.add(message);
            MessageConfig.saveMessageList(tempList);

            // Listeners are told only after the list is saved, so a reader reacting to the event
            // sees the stored entry.
            MessageBus.getInstance().post("receiveServerMsg", message);
        }
    }
}
