// Stand-in for JPush's JPushMessageReceiver: base receiver for the push service's callback broadcasts.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The push service that sends this receiver its callbacks is absent, so there are no callback
 * broadcasts to dispatch and onReceive has nothing to do.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
