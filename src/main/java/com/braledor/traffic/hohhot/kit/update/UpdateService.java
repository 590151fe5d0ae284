/*
 * Started service that downloads an update APK from the URL in its intent, shows progress in a
 * single notification, and saves the file under an "update" folder in the external cache. When the
 * download succeeds it removes the notification, starts the install and stops itself. If the
 * download or save fails, the notification becomes a tap-to-retry that restarts this service with
 * the same extras. Progress comes from an interceptor that wraps each response body in a
 * ProgressResponseBody built with a listener holding this service.
 */
package com.braledor.traffic.hohhot.kit.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.braledor.traffic.hohhot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import xuqk.github.zlibrary.basekit.KitUtils;
import xuqk.github.zlibrary.basekit.log.LogKit;

/**
 *
 * @Description: 版本更新
 */
public class UpdateService extends Service {
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * One fixed id lets progress, error and cancel all act on the same notification.
     */
    private int notificationId = 1001;

    private String downloadUrl;
    private String versionName;

    private String apkFileName;
    private String saveDir;

    /**
     * Built once and reused, so later starts keep the same client and its progress interceptor.
     */
    private OkHttpClient httpClient;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Without an intent there is no URL or version, so this start is ended at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        versionName = intent.getStringExtra("updateVersionName");
        // For example, versionName "2.1" gives "Hohhot2.1.apk", and a missing extra gives
        // "Hohhotnull.apk".
        apkFileName = "Hohhot" + versionName + ".apk";
        downloadUrl = intent.getStringExtra("downloadUrl");
        saveDir = getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "update";
        // This must run before the request is sent, because updateProgress and onDownloadError use
        // the builder and the manager it creates.
        showProgressNotification();

        Request request = new Request.Builder().url(downloadUrl).build();
        OkHttpClient client = buildHttpClient();
        Call call = client.newCall(request);
        // The callbacks run on OkHttp's worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onDownloadError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    saveResponse(response);
                } catch (Exception e){
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    onDownloadError(e);
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    private OkHttpClient buildHttpClient(){
        if(httpClient == null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Wrap the response body so download progress is reported
            builder.b(chain -> {
                // The real response is fetched first and then rebuilt with a progress-reporting
                // body, so reads in saveResponse drive the progress updates.
                Response mResponse = chain.proceed(chain.request());
                return mResponse.newBuilder().body(new ProgressResponseBody(mResponse, new UpdateProgressListener(this))).build();
            });
            httpClient = builder.build();
        }

        return httpClient;
    }

    private void saveResponse(Response response) throws Exception{
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The file is copied in 2 KB chunks, and only the bytes actually read are written each
        // time.
        final byte[] temp = new byte[2048];
        int index = 0;

        try {
            // A non-success status closes the body and throws, and onResponse turns that into the
            // error notification.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("HTTP " + response.code());
            }
            File dir = new File(saveDir);
            if(!dir.exists()){
                dir.mkdirs();
            }
            File file = new File(dir, apkFileName);
            inputStream  = response.body().byteStream();
            // An existing file with the same name is overwritten, not appended to.
            fileOutputStream = new FileOutputStream(file);
            while ((index = inputStream.read(temp)) != -1){
                fileOutputStream.write(temp, 0, index);
            }
            fileOutputStream.flush();
            onDownloadFinished();
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private void onDownloadFinished(){
        cancelNotification();
        // The path is built the same way as in saveResponse, so it points at the file just
        // written.
        KitUtils.AppUtil.installApk(getApplicationContext(), saveDir + File.separator + apkFileName);
        // stopSelf() without a start id stops the service even if another start request has
        // arrived since.
        stopSelf();
    }

    private void onDownloadError(Exception e){
        // The retry intent carries the same two extras, so onStartCommand rebuilds the same URL
        // and file name.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("updateVersionName", versionName);
        PendingIntent pendingIntent = PendingIntent.getService(this,
                0, intent, 0);
        notificationBuilder.q("下载失败，请点击重试")
        .Y(false)
        .a(pendingIntent);
        // Posting under the same id replaces the progress notification with the failure message.
        notificationManager.notify(notificationId, notificationBuilder.build());
        LogKit.e(e.getMessage());
    }

    private void showProgressNotification(){
        notificationBuilder = new NotificationCompat.Builder(
                getApplicationContext(), "default"
        );
        notificationBuilder.t(getString(R.string.ticker))
                .cc(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher))
                .p("正在下载更新")
                .q("0%")
                .Y(true)
                .ab(false)
                .aa(true)
                .cf(2)
                .setProgress(100, 0, false);
        // The manager is only assigned here, so it stays null until the first progress
        // notification is shown.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Values are expected on a 0 to 100 scale to match the bar's maximum; for example, 42 shows
     * "42%" and fills 42 of 100.
     */
    public void updateProgress(Integer progress){
        notificationBuilder.q(progress + "%");
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void cancelNotification(){
        // The progress notification is removed before the installer is launched.
        notificationManager.cancel(notificationId);
    }
}
