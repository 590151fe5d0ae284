/*
 * Handles JPush broadcasts. A custom message or an arriving notification is parsed from JSON into
 * a NotifyMessage, saved into the stored message list and announced on RxBus. A tapped
 * notification is saved as read and opens either an announcement page or a riding record detail
 * screen. extractExtra pulls the JSON and title out of the intent and leaves the title in a field
 * that processMessage later reads. saveMessage keeps the stored list newest first, with one entry
 * per non-empty transaction sequence id.
 */
package com.braledor.traffic.hohhot.global;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.bean.riding.record.RidingRecordResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.hohhot.common.utils.LogUtils;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class JiGuangPushReceiver extends BroadcastReceiver {

    /**
     * Written only by extractExtra. On the custom-message path it still holds whatever an earlier
     * notification on this instance left, or null.
     */
    private String title;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //接收推送消息时触发的事件
            bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }

            // Custom messages carry their JSON in EXTRA_MESSAGE and skip the unescaping that
            // notification extras get in extractExtra.
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            processMessage(message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收通知到达时触发的事件

            // 自定义notification样式
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(GlobalConfig.getContext());
            builder.statusBarDrawable = R.mipmap.jpush_notification_icon;
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
            // Registers the style as builder 1 each time a notification arrives. Notifications
            // that use builder 1 get the icon, auto-cancel, lights, sound and vibration.
            JPushInterface.setPushNotificationBuilder(1, builder);

            String message = extractExtra(intent);
            processMessage(message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //用户点击通知栏时触发的事件

            String message = extractExtra(intent);
            NotifyMessage notifyMessage = parseMessage(message);
            if (notifyMessage == null) {
                return;
            }
            notifyMessage.setRead(true);
            // Read before saveMessage, which overwrites transTime with the current time, so the
            // detail screen shows the original transaction time.
            String transTime = notifyMessage.getData().getTransTime();
            saveMessage(notifyMessage);

            // msgType "3" opens the announcement URL in a web page; every other type is shown as a
            // riding record built from the message data.
            if (TextUtils.equals("3", notifyMessage.getMsgType())) {
                H5Activity.startWithUrl(ActivityUtils.getTopActivity(), notifyMessage.getData().getAnnouncementUrl());
            } else {
                NotifyMessage.Data data = notifyMessage.getData();
                RidingRecordResponse ridingRecordResponse = new RidingRecordResponse();
                ridingRecordResponse.setRealAmount(String.valueOf(data.getRealAmount()));
                ridingRecordResponse.setReturnCode(data.getReturnCode());
                ridingRecordResponse.setTransAmount(String.valueOf(data.getTransAmount()));
                ridingRecordResponse.setLineName(data.getLineName());
                ridingRecordResponse.setTransTime(transTime);
                ridingRecordResponse.setTransSeqId(data.getTransSeqId());
                // A pay status that is missing or not numeric becomes 0.
                ridingRecordResponse.setPayStatus(parsePayStatus(data.getPayStatus()));
                ridingRecordResponse.setPayName(data.getPayName());
                Navigation.navigateToRidingRecordDetail(ActivityUtils.getTopActivity(), ridingRecordResponse, null);
            }
        }
    }

    private void processMessage(String message) {
        NotifyMessage notifyMessage = parseMessage(message);
        if (notifyMessage == null) {
            return;
        }
        // Stamps the title left by extractExtra. Only after that is the message saved and then
        // posted, so the stored list already holds it when the event goes out.
        notifyMessage.getData().setTitle(title);

        saveMessage(notifyMessage);
        RxBusFactory.get().post(Constants.RxBusTag.RECEIVE_SERVER_MSG, notifyMessage);
    }

    private void saveMessage(NotifyMessage notifyMessage) {
        if (notifyMessage == null) {
            return;
        }

        // 自己加入了收到消息时间================
        SimpleDateFormat msgTimeSimpleDF = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String msgTime = TimeUtils.millis2String(System.currentTimeMillis(), msgTimeSimpleDF);
        // The receive time replaces transTime as a 14-digit yyyyMMddHHmmss string in the device
        // locale.
        notifyMessage.getData().setTransTime(msgTime);
        // 自己加入了收到消息时间================

        List<NotifyMessage> notifyMessages = SharedPreferenceConfig.getNotifyMessages();
        // The stored list is newest first. Reversing makes index 0 the oldest, so remove(0) drops
        // the oldest entry and add appends the newest one.
        Collections.reverse(notifyMessages);

        int size = notifyMessages.size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                NotifyMessage message = notifyMessages.get(i);
                String transSeqId = message.getData().getTransSeqId();
                if (!TextUtils.isEmpty(transSeqId)) {
                    // Only the first stored entry with the same non-empty transSeqId is removed,
                    // so a repeat replaces the old entry instead of adding a second. An incoming
                    // message with no id never removes anything.
                    if (TextUtils.equals(notifyMessage.getData().getTransSeqId(), transSeqId)) {
                        notifyMessages.remove(i);
                        break;
                    }
                }
            }
            // The size after the duplicate removal counts: 20 with no duplicate gives 20-1+1=20
            // entries; 20 with a duplicate gives 20-1+1=20.
            if (notifyMessages.size() >= 20) {
                notifyMessages.remove(0);
            }
        }

        notifyMessages.add(notifyMessage);
        // Reversing back puts the new message at index 0 before the list is written.
        Collections.reverse(notifyMessages);

        SharedPreferenceConfig.setNotifyMessages(notifyMessages);
    }

    private NotifyMessage parseMessage(String message) {
        if (message == null) {
            return null;
        }
        NotifyMessage notifyMessage = null;
        try {
            // Malformed JSON leaves null, which both callers treat as a signal to ignore the
            // broadcast.
            notifyMessage = new Gson().fromJson(message, NotifyMessage.class);
        } catch (Exception ignored) {
        }
        return notifyMessage;
    }

    private int parsePayStatus(String payStatus) {
        int value = 0;
        try {
            value = Integer.valueOf(payStatus);
        } catch (Exception ignored) {
        }
        return value;
    }

    private String extractExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        this.title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        LogUtils.e("消息：", json);
        LogUtils.e("消息标题：", title);
        if (json == null) {
            return null;
        }
        // Removes every backslash and the quotes around embedded objects, e.g.
        // {"data":"{\"a\":1}"} becomes {"data":{"a":1}}. Backslashes inside other string values
        // are dropped too.
        json = json.replace("\\", "").replace("\"{", "{").replace("}\"", "}");
        return json;
    }
}
