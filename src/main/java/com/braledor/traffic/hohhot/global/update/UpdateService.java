/*
 * Downloads an APK update with its own OkHttp client, saves it to an update folder under the
 * external cache and opens the installer, while a notification and an optional bound listener
 * follow the progress. onStartCommand derives the file name and path, shows the notification and
 * enqueues the request. The client's network interceptor wraps each response body in a
 * ProgressResponseBody whose percentages reach updateProgress. Success cancels the notification,
 * notifies the listener, starts installation and stops the service; any failure turns the
 * notification into a tap-to-retry that restarts the service with the same extras.
 */
package com.braledor.traffic.hohhot.global.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

public class UpdateService extends Service {
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_UPDATE_VERSION_NAME = "update_version_name";
    /**
     * One ID for every notify and cancel, so each update replaces the same notification.
     */
    private int notifyId = 1001;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private OkHttpClient httpClient;
    private String apkFileName;
    private String saveDir;
    private String downloadUrl;
    private String versionName;
    /**
     * Holds the in-flight request so cancelDownload can reach it; replaced on each start command.
     */
    private Call call;
    private OnDownloadListener onDownloadListener;
    private final IBinder binder = new MyBinder();

    /**
     * Lets a bound activity reach this service.
     */
    public class MyBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    /**
     * Download callbacks; they arrive on OkHttp's background thread.
     */
    public interface OnDownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int currentSize);

        void onDownloadFinish();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    /**
     * Stops a running download; its failure path then offers a retry in the notification.
     */
    public void cancelDownload() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The activity is going away: no more callbacks to it.
     */
    public void release() {
        onDownloadListener = null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent == null) {
            // Stopping with this startId ends the service only if no later start has arrived.
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        versionName = intent.getStringExtra(KEY_UPDATE_VERSION_NAME);
        apkFileName = "Hohhot" + versionName + ".apk";
        downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);
        saveDir = getApplicationContext().getExternalCacheDir().getAbsolutePath() + File.separator + "update";
        // Must run before enqueue, since updateProgress and handleDownloadError use the builder
        // and manager it sets up.
        initNotification();

        Request request = new Request.Builder().url(downloadUrl).build();

        call = getHttpClient().newCall(request);
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so the file copy
        // and the progress updates happen off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handleDownloadError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException so it takes the same
                        // retry path as a network failure; the body is closed first because it
                        // will not be read.
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // The start callback fires only after a successful status, just before the
                    // body is read.
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadStart();
                    }
                    saveResponseToFile(response);
                } catch (Exception e) {
                    e.printStackTrace();

                    handleDownloadError(e);
                }
            }
        });


        return super.onStartCommand(intent, flags, startId);
    }

    private OkHttpClient getHttpClient() {
        // Built lazily on first use and reused for later downloads within the same service
        // instance.
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // wrap the response body to report download progress
            builder.addNetworkInterceptor(chain -> {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder().body(
                        new ProgressResponseBody(originalResponse, new UpdateProgressListener(UpdateService.this))
                ).build();
            });
            httpClient = builder.build();
        }
        return httpClient;
    }

    private void saveResponseToFile(Response response) throws Exception {
        InputStream is = null;
        FileOutputStream fout = null;
        try {
            byte[] buf = new byte[2048];
            int len = 0;
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, apkFileName);
            is = response.body().byteStream();
            fout = new FileOutputStream(file);

            while ((len = is.read(buf)) != -1) {
                fout.write(buf, 0, len);
            }

            fout.flush();
            onDownloadComplete();
        } finally {
            try {
                if (fout != null)
                    fout.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                throw e;
            }
        }
    }

    private void onDownloadComplete() {
        cancelNotification();
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadFinish();
        }
        // 启动安装界面
        AppUtils.installApp(saveDir + File.separator + apkFileName);
        // Stops the service once the installer has been launched; the bound listener has already
        // been told through onDownloadFinish.
        stopSelf();
    }

    private void handleDownloadError(Exception e) {
        //重试
        Intent service = new Intent(UpdateService.this, UpdateService.class);
        service.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
        service.putExtra(KEY_UPDATE_VERSION_NAME, versionName);
        // Tapping the notification calls onStartCommand again with the stored URL and version,
        // starting a fresh download.
        PendingIntent pdi = PendingIntent.getService(UpdateService.this, 0, service, 0);

        // Ongoing is turned off so the failure notice can be dismissed, and the content text
        // replaces the last percentage.
        notificationBuilder.setContentText("下载失败，请点击重试")
                .setOngoing(false)
                .setContentIntent(pdi);

        notificationManager.notify(notifyId, notificationBuilder.build());
        LogUtils.e(e.getMessage());
    }

    private void initNotification() { // 获得NotificationManager实例
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NotificationHelper.DEFAULT_CHANNEL_ID)
                .setTicker(getString(R.string.ticker))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle("正在下载更新")
                .setContentText("0%")
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(2)
                .setProgress(100, 0, false);

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, notificationBuilder.build());
    }

    /**
     * Called for each whole-percent step, on the thread reading the body; e.g. 42 sets the text to
     * "42%" and the bar to 42 of 100 before passing 42 to the listener.
     */
    public void updateProgress(Integer percent) {
        notificationBuilder.setContentText(percent + "%");
        notificationBuilder.setProgress(100, percent, false);
        notificationManager.notify(notifyId, notificationBuilder.build());
        if (onDownloadListener != null) {
            onDownloadListener.onDownloadProgress(percent);
        }
    }

    private void cancelNotification() {
        notificationManager.cancel(notifyId);
    }
}
