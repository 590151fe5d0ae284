/*
 * Sends user properties to a server each time the service is started, then sets an alarm for a day
 * later. onCreate flattens NewsAgent's extra JSON into a URL-encoded "key:value,key:value" string
 * held in encodedExtra. onStartCommand builds the request URL from the app key, uuid, birthday,
 * sex and that string, sends an asynchronous GET, and sets a wakeup alarm that broadcasts to
 * AlarmReceiver 24 hours later. The request's outcome is only logged.
 */
package com.belratix.newssdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.tools.TLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于周期性请求性别年龄等用户信息的数据
 */
public class LongRunningService extends Service {

    /**
     * Built once in onCreate and reused by every onStartCommand; stays null if encoding throws.
     */
    String encodedExtra ;

    public LongRunningService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // E.g. extra {"city":"x","lvl":"3"} builds "city:x,lvl:3,", then the trailing comma is
        // cut; pair order follows the JSONObject's key iterator.
        String extraString = "";
        JSONObject extra = NewsAgent.getExtra();
        Iterator iterator = extra.keys();
        while (iterator.hasNext()) {
            try {
                String next = (String) iterator.next();
                // A key that fails to read is skipped, and the loop goes on with the rest.
                extraString += next + ":" + extra.getString(next) + ",";
            } catch (JSONException ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
        // 去掉末尾多余的逗号
        if (!extraString.isEmpty() || extraString.length() != 0) {
            // Guards substring: on an empty string length()-1 is -1 and would throw.
            extraString = extraString.substring(0, extraString.length() - 1);
        }

        try {
            // Makes ':' and ',' safe in a query value, e.g. "a:1,b:2" becomes "a%3A1%2Cb%3A2".
            encodedExtra = URLEncoder.encode(extraString, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ThrowableExtension.printStackTrace(ex);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service works only when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String ak = NewsAgent.getAppKey();
        final String uuid = NewsAgent.getUuid();
        final String birthday = NewsAgent.getBirthday();
        final String sex = NewsAgent.getSex();
        // Only extra is URL-encoded; ak, uuid, birthday and sex go in exactly as NewsAgent returns
        // them.
        final String url = "https://r.sdk-host.example/api/user/property?ak=" + ak + "&uuid=" + uuid + "&birthday=" + birthday + "&sex=" + sex + "&extra=" + encodedExtra;
        TLog.log("onStartCommand\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        // The request runs off the main thread, so onStartCommand returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TLog.log("LongRunningService" + new Date().toString());
                TLog.log("LongRunningService \u8bf7\u6c42\u7684url==" + url);
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                Call call = okHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        TLog.log("LongRunningService\u8bf7\u6c42\u8bf7\u6c42\u5931\u8d25");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, only to log it.
                        TLog.log("LongRunningService\u8bf7\u6c42\u6210\u529f" + response.body().string());
                    }
                });
            }
        }).start();
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // 24*60*60*1000 = 86,400,000 ms, one day, which fits in an int.
        int anHour = 24 * 60 * 60 * 1000;
        // elapsedRealtime counts time since boot, sleep included, so the delay holds even through
        // deep sleep.
        long triggerAtTime = SystemClock.elapsedRealtime() + anHour;
        Intent i = new Intent(this, AlarmReceiver.class);
        // Request code 0 and no flags mean a later start reuses a matching PendingIntent, and set
        // replaces that pending alarm, so only one stays scheduled.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);
        return super.onStartCommand(intent, flags, startId);
    }
}
