/*
 * Hosts a two-page pager (MainFragment, MineFragment) that shares MainViewModel, and routes
 * outside events into that view model. initialize registers a connectivity receiver, which
 * onDestroy unregisters. It also asks for permissions, logs the push registration ID and checks
 * with the server for a newer version. Bus events for pushed messages, message clearing and
 * user-state changes update view-model fields. The visible page is kept in mVisiblePagerPosition
 * both ways: swipes write it, and onTabSwitched reads it back to move the pager.
 */
package com.braledor.traffic.hohhot.ui.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.ActivityMainBinding;
import com.braledor.traffic.hohhot.data.net.ApiClient;
import com.braledor.traffic.hohhot.data.net.ApiObserver;
import com.braledor.traffic.hohhot.data.net.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.data.entity.UpdateEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.update.UpdateChecker;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.log.Logger;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.ZActivity;

public class MainActivity extends ZActivity<ActivityMainBinding, MainViewModel> implements MainViewModel.ActivityNavigator {

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //网络连接状态发生变化
            if (xuqk.github.zlibrary.basekit.util.NetworkUtils.isNetworkAvailable(context) && !getViewModel().isConnect) {
                getViewModel().requestUserState();
                getViewModel().isConnect = true;
            }
        }
    };

    @Override
    public void initialize(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());

        initViewPager();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(connectivityReceiver, intentFilter);

        new RxPermissions(this).request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe();
        checkUpdate();
        // Logs the push registration ID for this device.
        Logger.log(JPushInterface.getRegistrationID(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already running instance that receives a new intent re-initialises its view model
        // instead of being recreated.
        getViewModel().init();
    }

    @Override
    public void bindNavigator() {
        getViewModel().setActivityNavigator(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super mirrors the registration in initialize and avoids leaking the
        // receiver.
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new MineFragment());

        //不销毁fragment
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances held in the list, so each position always maps to one
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page in the view model so onTabSwitched and other observers
                // share one source of truth.
                getViewModel().mVisiblePagerPosition.set(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void checkUpdate() {
        // Sends a fixed version 1.0 to the server. Results arrive on the scheduler chosen by
        // RxHelper and are dropped once the activity's lifecycle ends.
        ApiClient.getInstance()
                .checkVersion(new RequestParamsBuilder().put("versionMajor", "1").put("versionMinor","0").build())
                .compose(RxHelper.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<BaseEntity<UpdateEntity>>() {
                    @Override
                    public void onNext(BaseEntity<UpdateEntity> data) {
                        handleUpdate(data);
                    }

                    public void handleUpdate(BaseEntity<UpdateEntity> data) {
                        // A response without data means no update prompt is shown.
                        if (data.getData() == null) {
                            return;
                        }
                        UpdateChecker checker = new UpdateChecker(MainActivity.this.getActivity());
                        // Passes the server's major, minor, URL and name fields straight to
                        // UpdateChecker, which decides whether to prompt.
                        checker.checkUpdate(false, data.getData().getVersionMajor(), data.getData().getVersionMinor(), data.getData().getUrl(), data.getData().getVersionName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and startup continues without an update check.
                        Logger.log(e.getMessage());
                    }
                });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("receiveMsg"))
    public void receiveTransMsg(MsgJG msgJG) {
        // Type 2 messages carry a user state. A state of 0 on a logged-in device wipes the token
        // and user info before fresh state is requested.
        if (msgJG.getMsgType() == 2) {
            //状态为0时清除本地登录信息
            if (msgJG.getData().getState() == 0 && AppPrefs.isLoggedIn()) {
                AppPrefs.setToken(null);
                AppPrefs.setUserInfo(null);
            }
            getViewModel().requestUserState();
        }

        // Every message, whatever its type, is then handed to the view model.
        getViewModel().updateMsg(msgJG);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("clearMsg"))
    public void clearMsg(String message) {
        // The string payload is ignored, and only the tag matters.
        getViewModel().clearMsg();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = @Tag("userStatusChange"))
    public void userStateChange(String userState) {
        getViewModel().mUserStateCode.set(userState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean enableImmersive() {
        return true;
    }

    @Override
    public void onTabSwitched() {
        // Moves the pager to whatever position the view model now holds.
        getBinding().viewPager.setCurrentItem(getViewModel().mVisiblePagerPosition.get());
    }
}
