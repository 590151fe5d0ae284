/*
 * Creates the app's default notification channel on Android 8.0 and later and provides the system
 * notification manager, both through the global context.
 */
package com.braledor.traffic.hohhot.global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;

public class NotificationKit {
    public static final String DEFAULT_CHANNEL_ID = "default";
    public static final String DEFAULT_CHANNEL_NAME = "系统消息";

    public static void createDefaultChannel() {
        // Channels exist only from API 26; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, importance);
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setLightColor(Color.argb(255, 157, 220, 75));  // 通知灯的颜色, 如果手机上有通知灯
            channel.setShowBadge(true);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    public static NotificationManager getNotificationManager() {
        // Needs GlobalConfig's context to be set, which App does before starting the thread that
        // calls createDefaultChannel.
        return (NotificationManager) GlobalConfig.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
