// Stand-in for JPush's BasicPushNotificationBuilder: the look of notifications shown for pushes.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public class BasicPushNotificationBuilder {

    /**
     * Small icon resource of the notification.
     */
    public int statusBarDrawable;

    /**
     * Notification.flags to set, e.g. Notification.FLAG_AUTO_CANCEL.
     */
    public int notificationFlags = Notification.FLAG_AUTO_CANCEL;

    /**
     * Notification.defaults to set, e.g. Notification.DEFAULT_SOUND.
     */
    public int notificationDefaults = Notification.DEFAULT_ALL;

    protected final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
        this.statusBarDrawable = context.getApplicationInfo().icon;
    }
}
