/*
 * Creates the app's default notification channel on Android 8.0 and later and gives access to the
 * system NotificationManager through the application context held by AppConfig. Both update
 * services post their download notifications to this channel ID.
 */
package com.braledor.traffic.hohhot.global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.braledor.traffic.hohhot.common.config.AppConfig;

public class NotificationHelper {

    public static final String DEFAULT_CHANNEL_ID = "default";
    public static final String DEFAULT_CHANNEL_NAME = "系统消息";

    public static void createDefaultNotificationChannel() {
        // Channels exist only from API 26; on older versions nothing is created, and notifications
        // built with a channel ID ignore it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.setLightColor(Color.argb(255, 157, 220, 75));
            mChannel.setShowBadge(true);

            getNotificationManager().createNotificationChannel(mChannel);
        }
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppConfig.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
