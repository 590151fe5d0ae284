/*
 * Fetches ad data for a code id in the background and saves the raw response into
 * "welcome.properties" under the key "welcome". onHandleIntent runs on the IntentService worker
 * thread. It builds a query URL from AdConfig.adUrl, the device uuid, the screen size and
 * resolution, the platform type, a timestamp and the API version. When the network is available it
 * issues a GET through HttpUtil. A failure is only logged and leaves the stored value unchanged.
 * It reads the static AdAgent.context, so AdAgent must be initialised before the service starts.
 */
package com.belratix.adagent.service;

import android.app.IntentService;
import android.content.Intent;

import com.belratix.adagent.AdAgent;
import com.belratix.adagent.config.AdConfig;
import com.belratix.adagent.util.AdLogger;
import com.belratix.adagent.util.DeviceUtil;
import com.belratix.adagent.util.HttpUtil;
import com.belratix.adagent.util.PropertiesUtil;
import com.belratix.adagent.util.ScreenUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LongRunningIntentService extends IntentService {
    public LongRunningIntentService() {
        // The string passed to super names the worker thread that runs onHandleIntent.
        super("name");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        AdLogger.log("LongRunningIntentService........onStart===");
        // The super call is what queues the intent for onHandleIntent in an IntentService, so it
        // must stay.
        super.onStart(intent, startId);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AdLogger.log("LongRunningIntentService........onHandleIntent===");
        // If the "id" extra is missing, codeId is null and string concatenation puts the text
        // "null" into code_id.
        String codeId = intent.getStringExtra("id");
        // The uuid is appended directly after AdConfig.adUrl, so that base must end with the uuid
        // parameter. media_id, url and container are sent empty.
        String url = AdConfig.adUrl +
                (AdAgent.getUuid() + "&media_id=&url=&code_id=" + codeId + "&container=&height=" + ScreenUtil.getScreenHeight(AdAgent.context) + "&width=" + ScreenUtil.getScreenWidth(AdAgent.context) + "&resolution=" +
                        DeviceUtil.getRS(AdAgent.context) + "&platform_type=" +
                        AdAgent.platformType + "&timestamp=" + System.currentTimeMillis() + "&api=" + AdAgent.apiVersion);

        AdLogger.log("onStartCommand。。。。。。。。。url==" + url);
        if (HttpUtil.isNetworkAvailable(AdAgent.context)) {
            HttpUtil.getInstance().get(url, new HttpUtil.ResponseCallback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read as a string only once, so it is kept in dataCAP for
                    // both logging and storing.
                    String dataCAP = response.body().string();
                    AdLogger.log("LongRunningIntentService....................success=" + dataCAP);
                    // The "set" mode overwrites the "welcome" entry with the full response text.
                    PropertiesUtil.accessProperty(AdAgent.context, dataCAP, "set", "welcome", "welcome.properties");

                }

                @Override
                public void onFailure(Call call, IOException e) {
                    AdLogger.log("LongListRunningIntentService......................failed=" + e);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
