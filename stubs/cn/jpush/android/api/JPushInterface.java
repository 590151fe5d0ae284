// Stand-in for JPush's JPushInterface: registration id, builder registry and push broadcast constants.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The JPush service and its server cannot be reached here. The stand-in keeps the per-install
 * registration id and the notification builders, and {@link #deliverPush} sends the broadcast the
 * service would send on a push.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Makes sure this install has its registration id.
     */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debugMode) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    /**
     * The id is made once per install and kept in the app's private preferences.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    public static synchronized void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
        if (debugMode) {
            Log.d(TAG, "notification builder " + id + " set");
        }
    }

    /**
     * Sends a push broadcast to this app's receivers as the push service would: the action (one of
     * the ACTION_ constants) with the extras that are not null.
     *
     * @param title   EXTRA_NOTIFICATION_TITLE (notifications)
     * @param message EXTRA_MESSAGE (custom messages)
     * @param extra   EXTRA_EXTRA, a JSON object text
     */
    public static void deliverPush(Context context, String action, String title, String message, String extra) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (title != null) {
            intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        }
        if (message != null) {
            intent.putExtra(EXTRA_MESSAGE, message);
        }
        if (extra != null) {
            intent.putExtra(EXTRA_EXTRA, extra);
        }
        context.sendBroadcast(intent);
    }
}
