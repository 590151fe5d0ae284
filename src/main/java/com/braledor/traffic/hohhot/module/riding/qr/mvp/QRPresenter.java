/*
 * Drives the riding QR screen: it reads the user's state, shows a status image when that state is
 * not "1", checks certification and, when both pass, renders a QR code built from the last known
 * coordinates. A main-thread Handler reposts refreshRunnable sixty seconds after each successful
 * render, so the code keeps regenerating until the network check fails, generation errors or
 * onDestroy removes the callback. The constructor registers the presenter on the RxBus for
 * location fixes and certification updates, so onDestroy must run to unregister it. When
 * refresh(true) meets a state the user must act on, it hands off to a PayManageNavPresenter, the
 * riding record screen or the dialer instead of redrawing.
 */
package com.braledor.traffic.hohhot.module.riding.qr.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalnerix.base.observer.SimpleObserver;
import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.util.RxSchedulerUtil;
import com.braledor.traffic.domain.bean.user.UserInfo;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.common.utils.LocationClient;
import com.braledor.traffic.hohhot.common.utils.RidingQrGenerator;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavPresenter;
import com.braledor.traffic.hohhot.module.riding.qr.data.repository.IQRRepository;
import com.braledor.traffic.hohhot.module.riding.qr.data.repository.QRRepositoryImpl;
import com.braledor.traffic.hohhot.service.certification.CertificationService;
import com.braledor.traffic.hohhot.service.user.UserService;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Description:乘车二维码Presenter
 */
public class QRPresenter extends QRContract.Presenter {

    /**
     * 每隔一分钟刷新一次
     */
    private final int REFRESH_INTERVAL = 60000;
    /**
     * 经度
     */
    private double mLongitude;
    /**
     * 纬度
     */
    private double mLatitude;

    /**
     * 处理定时刷新二维码事件
     */
    private Handler mHandler;

    /**
     * Kept as one instance so removeCallbacks can match the runnable posted in generateQrCode; a
     * new method reference would be a different object and would not be removed.
     */
    private Runnable refreshRunnable;
    private IQRRepository repository;

    private PayManageNavContract.Presenter payManageNavPresenter;

    private UserService userService;
    private CertificationService certificationService;

    /**
     * @param view    用于与视图通信
     * @param payView 用于与绑定卡界面交互相关的操作
     */
    public QRPresenter(QRContract.View view, PayManageNavContract.View payView) {
        super(view);

        repository = new QRRepositoryImpl();
        mHandler = new Handler(Looper.getMainLooper());
        userService = UserService.getInstance();
        certificationService = CertificationService.getInstance();
        refreshRunnable = this::onRefreshTimer;

        // Registration lets getLocation and certificationUpdate receive bus events; onDestroy
        // undoes it.
        RxBusFactory.getBus().register(this);

        payManageNavPresenter = new PayManageNavPresenter(payView);
    }

    /**
     * Timer callback; passing true blanks the old code and blocks taps while a new one is made,
     * and a successful render posts the next tick.
     */
    private void onRefreshTimer() {
        refreshQrCode(true);
    }

    @Override
    public void refresh(boolean showLoading) {
        userService.observeUserState()
                .compose(RxSchedulerUtil.ioToMain(view))
                .doOnNext(s -> handleCheckResult(showLoading, s))
                .subscribe();
    }

    /**
     * Example: showLoading true with state "3" goes to dispatchUserAction and opens the riding
     * record without redrawing. With showLoading false, or with state "1" or "6", any pending tick
     * is removed first so the rebuild does not leave two timers running.
     */
    private void handleCheckResult(boolean showLoading, String s) throws Exception {
        if (showLoading
                && !TextUtils.equals(s, "1")
                && !TextUtils.equals(s, "6")) {
            dispatchUserAction(s);
        } else {
            mHandler.removeCallbacks(refreshRunnable);
            refreshQrCode(true);
        }
    }

    /**
     * With flag true the image is cleared and taps blocked until a result arrives. Coordinates of
     * 0.0,0.0 mean no fix yet. generateQrCode reads the fields when it runs, so this pass may
     * still use zeros.
     */
    private void refreshQrCode(boolean flag) {
        if (flag) {
            view.disableQrView();
        }
        //是否已有经纬度
        if (mLatitude == 0.0 && mLongitude == 0.0) {
            //没有经纬度的情况下开启定位
            LocationClient.getInstance().requestLocation(view.getContext());
        }

        checkCertificationState();

        loadUserState();
    }

    /**
     * User state goes through handleUserState, which returns false and draws a status unless the
     * state is "1". Certification is read only when the state is normal, and the code is generated
     * only when that is true. Example: "2" shows its status and stops.
     */
    private void checkCertificationState() {
        //校验是否是已认证用户
        userService.observeUserState()
                .compose(RxSchedulerUtil.ioToMain(view))
                .flatMap(this::mapUserState)
                .flatMap(this::mapCertification)
                .doOnNext(this::generateIfCertified)
                .subscribe();
    }

    private ObservableSource<Boolean> mapUserState(String s) throws Exception {
        return Observable.just(handleUserState(s));
    }

    private ObservableSource<Boolean> mapCertification(Boolean b) throws Exception {
        return b ? certificationService.observeCertificationState() : Observable.just(b);
    }

    private void generateIfCertified(Boolean b) throws Exception {
        if (b) {
            //生成二维码
            generateQrCode();
        }
    }

    /**
     * 获取用户状态并校验认证状态
     */
    private void loadUserState() {
        // Network fetch of user info; a non-"1" state draws its status image, then certification
        // is read, and a failure ends the chain with false instead of an error.
        RxRetroHttp.composeRequest(userService.fetchUserInfo(), view)
                .map(UserInfo::getState)
                .doOnNext(s -> handleUserState(s))
                .flatMap(this::fetchCertification)
                .onErrorReturnItem(false)
                .subscribe();
    }

    private ObservableSource<Boolean> fetchCertification(String s) throws Exception {
        return certificationService.observeCertificationState();
    }

    /**
     * 处理用户状态
     *
     * @param state 用户状态
     */
    private boolean handleUserState(String state) {
        // Only "1" counts as normal. Any other value, including null, shows its status and
        // re-enables taps so the user can retry.
        boolean isNormal = TextUtils.equals("1", state);
        if (!isNormal) {
            view.showStatus(state);
            //可点击二维码
            view.enableQrView();
        }
        return isNormal;
    }

    /**
     * 产生二维码数据并绘制显示
     */
    private void generateQrCode() {
        // The bitmap is built off the main thread and delivered on it, where the view and handler
        // are touched.
        RidingQrGenerator.createQrCodeObservable(mLatitude, mLongitude)
                .compose(RxSchedulerUtil.ioToMain(view))
                .subscribe(new SimpleObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        showQrBitmap(bitmap);
                    }

                    private void showQrBitmap(Bitmap bitmap) {
                        //显示二维码,开始计时,可以点击二维码
                        if (SharedPreferenceConfig.isNetworkAvailable()) {
                            view.showQrBitmap(bitmap);
                            view.enableQrView();

                            // This is the only place the timer is posted, so the no-network branch
                            // or an error ends the cycle until another refresh.
                            mHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL);
                        } else { //网络异常
                            view.showStatus("6");
                            //可点击
                            view.enableQrView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("生成二维码出错");
                        //可点击二维码
                        view.enableQrView();
                    }
                });
    }


    @Override
    public void loadHeadPhoto() {
        // The photo comes from the local store through the repository; the fragment decodes it.
        repository.loadPhoto()
                .compose(RxSchedulerUtil.ioToMain(view))
                .doOnNext(this::onHeadPhotoLoaded)
                .subscribe();
    }

    private void onHeadPhotoLoaded(String photo) throws Exception {
        view.showHeadPhoto(photo);
    }

    @Override
    public void onDestroy() {
        //去注册
        RxBusFactory.getBus().unregister(this);

        // The bus is unregistered before the handler is dropped because certificationUpdate
        // dereferences mHandler. The null check makes a second call harmless.
        if (mHandler != null) {
            mHandler.removeCallbacks(refreshRunnable);
            mHandler = null;
            refreshRunnable = null;
        }
    }

    /**
     * 获取到定位结果后更新经纬度
     *
     * @param location 定位信息
     */
    @Subscribe(tags = {
            @Tag("LOCATION_EVENT")
    },
            thread = EventThread.MAIN_THREAD
    )
    public void getLocation(Location location) {
        // A null location keeps the previous coordinates.
        if (null != location) {
            mLongitude = location.getLongitude();
            mLatitude = location.getLatitude();
        }
    }

    /**
     * 监听到"认证成功"事件后立即刷新二维码
     *
     * @param event 事件
     */
    @Subscribe(tags = {
            @Tag("CERTIFICATION_UPDATE_EVENT")
    },
            thread = EventThread.MAIN_THREAD
    )
    public void certificationUpdate(Object event) {
        // Cancels the pending tick and rebuilds with false, so the current image stays visible and
        // taps stay enabled during generation.
        mHandler.removeCallbacks(refreshRunnable);
        refreshQrCode(false);
    }

    /**
     * 根据用户状态作出相应的响应
     *
     * @param code 用户状态
     */
    private void dispatchUserAction(String code) {
        // "0" and "2" both load merchants through the pay presenter. "4" opens the dialer with a
        // number filled in; ACTION_DIAL does not place the call. Any other code, including "1",
        // does nothing.
        switch (code) {
            case "0":
                payManageNavPresenter.loadMerchants();
                break;
            case "2":
                payManageNavPresenter.loadMerchants();
                break;
            case "3":
                Navigation.navigateToRidingRecord(view.getContext(), null);
                break;
            case "4":
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
                view.getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}
