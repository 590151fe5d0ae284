/*
 * Starts the application process: just before onCreate it stops the runtime's finalizer watchdog.
 * onCreate then stores the application as the global context and sets up HTTP clients, routing and
 * refresh widgets on the main thread. It hands push, QR code, WeChat, crash reporting and upgrade
 * setup to a background thread, and last initializes the Baidu map SDK. onCreate does not wait for
 * that thread, so push and crash reporting may become ready only after the first screen appears.
 */
package com.braledor.traffic.hohhot.global;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.blankj.utilcode.util.Utils;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.GlobalConfig;
import com.braledor.traffic.hohhot.common.http.DownloadInterceptor;
import com.braledor.traffic.hohhot.common.http.OkHttpConfig;
import com.braledor.traffic.hohhot.common.http.TokenInterceptor;
import com.braledor.traffic.lib.common.http.CommonGsonRetroClient;
import com.braledor.traffic.lib.common.utils.ActivityUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends MultiDexApplication {
    /**
     * 停止 FinalizerWatchdogDaemon
     */
    public static void disableFinalizerWatchdog() {
        try {
            // Looks up the watchdog thread class by its internal runtime name. stop() is declared
            // on its superclass and the running instance sits in a static INSTANCE field, so both
            // are fetched by reflection and made accessible.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            // The field is static, so get(null) returns the singleton daemon, which stop() then
            // ends. That daemon would otherwise end the process with a TimeoutException when one
            // finalize() call runs too long.
            method.invoke(field.get(null));
        } catch (Throwable e) {
            // Any failure, such as the class or its members being absent on this runtime, is only
            // printed, so startup carries on.
            e.printStackTrace();
        }
    }

    /**
     * 在主程序入口处调用方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because NotificationKit, the JPush and WeChat calls and the map SDK below all
        // read GlobalConfig.getContext().
        GlobalConfig.setContext(this);

        initLibraries();

        // Everything in run() happens off the main thread, in no fixed order relative to the map
        // SDK setup that follows start().
        new Thread() {
            @Override
            public void run() {
                super.run();

                NotificationKit.createDefaultChannel();

                //极光推送
                JPushInterface.setDebugMode(true);
                JPushInterface.init(GlobalConfig.getContext());

                QRCodeSDK.init(getApplicationContext(), QRCodeSDK.AlgType.RSA);

                WXAPIFactory.createWXAPI(GlobalConfig.getContext(), null).registerApp(Constants.WECHAT_APP_ID);

                // 获取当前包名
                Context context = App.this.getApplicationContext();
                String packageName = context.getPackageName();
                // 获取当前进程名
                String processName = ActivityUtils.readProcessCmdline(android.os.Process.myPid());
                // 设置是否为上报进程
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                // Only the main process uploads crash reports. The flag is true when the process
                // name equals the package name or cannot be read; a secondary process such as
                // package + ":remote" gets false.
                strategy.setUploadProcess(processName == null || processName.equals(packageName));
                // 初始化Bugly
                Bugly.init(context, "YOUR_BUGLY_APP_ID", false, strategy);

                //标记为非开发设备
                CrashReport.setIsDevelopmentDevice(context, false);

                // getPhone returns "" when nothing is stored, so the empty check keeps Bugly from
                // getting a blank user id before login.
                String userId = SharedPreferenceConfig.getPhone();
                if (userId != null && !userId.isEmpty()) {
                    CrashReport.setUserId(userId);
                }

                /***** 获取升级策略 ******/
                /***** Beta高级设置 *****/
                /**
                 * true表示app启动自动初始化升级模块；
                 * false不会自动初始化；
                 * 开发者如果担心sdk初始化影响app启动速度，可以设置为false，
                 * 在后面某个时刻手动调用Beta.init(getApplicationContext(),false);
                 */
                Beta.autoInit = true;

                /**
                 * true表示初始化时自动检查升级;
                 * false表示不会自动检查升级,需要手动调用Beta.checkUpgrade()方法;
                 */
                Beta.autoCheckUpgrade = true;

                /**
                 * 设置升级检查周期为60s
                 */
                Beta.upgradeCheckPeriod = 60 * 1000;

                Beta.largeIconId = R.mipmap.ic_launcher;

            }
        }.start();

        // Runs on the main thread right after start(), possibly while the background thread is
        // still working.
        SDKInitializer.initialize(GlobalConfig.getContext());
        /**
         * 设置百度地图SDK使用的坐标类型为BD09LL
         */
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void initLibraries() {
        Utils.init(this);

        OkHttpConfig okHttpConfig = new OkHttpConfig();
        // When OkHttpConfig has no SSL parameters, both SSL arguments become null together, so
        // getSslParams() is only dereferenced when it is non-null.
        boolean isAvailable = (okHttpConfig.getSslParams() != null);
        RxRetroHttp.getInstance()
                .setBaseUrl(okHttpConfig.getBaseUrl())
                .setTimeOut((int) okHttpConfig.getTimeout())
                .setCache(okHttpConfig.getCache())
                .setRetryOnConnectFailure(okHttpConfig.isRetryEnabled())
                .sslSocketFactory(isAvailable ? okHttpConfig.getSslParams().sSLSocketFactory : null, isAvailable ? okHttpConfig.getSslParams().trustManager : null)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new DownloadInterceptor())
                .init(this);

        //必须在使用ARouter之前调用此方法进行init，以免发生各种奇怪的bug
        ARouter.init(this);

        // The news host comes from the "news.host" system property, falling back to the built-in
        // default. It is set as base URL just before the client named "News" is added.
        String BASE_URL = System.getProperty("news.host", "https://r.newssdk.com");
        RxRetroHttp.getInstance()
                .setBaseUrl(BASE_URL)
                .addClient(new CommonGsonRetroClient(), "News");

        //设置全局默认的刷新头和刷新尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        // Each SmartRefreshLayout calls these creators to build its default header and footer from
        // its own context.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        MaterialHeader header = new MaterialHeader(context);
        header.setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));

        return header;
    }

    private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        // A zero finish duration hides the footer as soon as loading finishes, with no delay.
        footer.setFinishDuration(0);

        return footer;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the watchdog is stopped before any library
        // starts.
        disableFinalizerWatchdog();
    }
}
