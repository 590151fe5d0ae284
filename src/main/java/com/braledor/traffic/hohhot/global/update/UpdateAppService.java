/*
 * Runs as a started, unbound service that downloads an APK update and then opens the installer.
 * onStartCommand reads the URL and version name from the intent, derives the file name and a
 * folder under the external cache, shows a progress notification, and hands the URL to a
 * MainPresenter download call. On success the body is copied to the file, the notification is
 * removed, the install screen is started and the service stops. On failure the notification turns
 * into a tap-to-retry that restarts this service with the same extras; progress percentages arrive
 * as strings over RxBus.
 */
package com.braledor.traffic.hohhot.global.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.braledor.traffic.hohhot.common.http.DownloadCallback;
import com.braledor.traffic.hohhot.common.util.Logger;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.global.AppConstants;
import com.braledor.traffic.hohhot.global.NotificationHelper;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import xuqk.github.zlibrary.basekit.util.AppUtil;

public class UpdateAppService extends Service {

    /**
     * Intent extra names read by onStartCommand and written again into the retry intent.
     */
    public static final String KEY_DOWNLOAD_URL = "download_url";
    public static final String KEY_UPDATE_VERSION_NAME = "update_version_name";
    private final int NOTIFY_ID = 1001;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private String apkFileName;
    private String saveDir;
    private String downloadUrl;
    private String versionName;

    private MainPresenter downloadClient = new MainPresenter();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets downloadUpdate receive events; it is undone in onDestroy so the bus
        // stops referencing a destroyed service.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // With no intent there is no URL or version to work with, so the command returns without
        // starting a download.
        if (intent == null) return START_REDELIVER_INTENT;
        versionName = intent.getStringExtra(KEY_UPDATE_VERSION_NAME);
        // Example: version name "2.1.0" gives "Ordos2.1.0.apk"; a missing extra gives
        // "Ordosnull.apk".
        apkFileName = "Ordos" + versionName + ".apk";
        downloadUrl = intent.getStringExtra(KEY_DOWNLOAD_URL);

        File cacheDir = AppConfig.getAppContext().getExternalCacheDir();
        // The external cache can be unavailable, in which case getExternalCacheDir returns null
        // and the command ends before any notification or download.
        if (cacheDir == null) return START_REDELIVER_INTENT;
        saveDir = cacheDir.getAbsolutePath() + File.separator + "update";

        // Must run before the download starts, because both the retry path and downloadUpdate use
        // the builder and manager it sets.
        initNotification();

        downloadClient.downloadFile(downloadUrl, new DownloadCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody model) {
                try {
                    writeResponseToFile(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    showRetryNotification();
                }
            }

            @Override
            public void onFailure() {
                showRetryNotification();
            }
        });

        return super.onStartCommand(intent, flags, startId);
    }

    private void writeResponseToFile(ResponseBody body) throws Exception {
        InputStream is = null;
        FileOutputStream fout = null;
        // A null body returns without writing, installing or changing the notification.
        if (body == null) return;

        try {
            byte[] buf = new byte[2048];
            int len = 0;
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream truncates an existing file, so a retry of the same version
            // overwrites the earlier download.
            File file = new File(dir, apkFileName);
            is = body.byteStream();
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
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                throw e;
            }
        }

    }

    private void showRetryNotification() {
        //重试
        Intent service = new Intent(UpdateAppService.this, UpdateAppService.class);
        service.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
        service.putExtra(KEY_UPDATE_VERSION_NAME, versionName);
        // Request code 0 and no flags; tapping the notification calls onStartCommand again with
        // the stored URL and version.
        PendingIntent pdi = PendingIntent.getService(UpdateAppService.this, 0, service, 0);

        notificationBuilder.q("下载失败，请点击重试")
                .Y(false)
                .a(pdi);

        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

    private void onDownloadComplete() {
        cancelNotification();
        // 启动安装界面
        AppUtil.installApk(getApplicationContext(), saveDir + File.separator + apkFileName);
        stopSelf();
    }

    private void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }


    private void initNotification() { // 获得NotificationManager实例
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NotificationHelper.DEFAULT_CHANNEL_ID)
                .t(getString(R.string.ticker))
                .cc(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .p("正在下载更新")
                .q("0%")
                .Y(true)
                .ab(false)
                .aa(true)
                .cf(2)
                .setProgress(100, 0, false);

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

    @Subscribe(tags = {@Tag(AppConstants.EventNames.EVENT_EMPTY)}, thread = EventThread.MAIN_THREAD)
    public void downloadUpdate(String data) {
        Logger.e("ProgressHandler", "333333333333b" + data);
        ToastUtils.show("data");
        // Integer.valueOf throws NumberFormatException for non-numeric data; a string such as "42"
        // moves the bar to 42 of 100.
        int percent = Integer.valueOf(data);
        notificationBuilder.q(percent + "%");
        notificationBuilder.setProgress(100, percent, false);
        notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
    }

}
