/*
 * Settings screen that binds SettingViewModel into its layout and registers itself as the view
 * model's navigator. Tapping the check-update row runs an update check. The request goes out on an
 * IO thread, and its result comes back on the main thread only while the activity lifecycle allows
 * it. The server's version details are then handed to UpdateChecker.
 */
package com.braledor.traffic.hohhot.ui.setting;

import android.os.Bundle;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.databinding.SettingBinding;
import com.braledor.traffic.hohhot.data.net.ApiClient;
import com.braledor.traffic.hohhot.data.net.ApiObserver;
import com.braledor.traffic.hohhot.data.net.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.UpdateEntity;
import com.braledor.traffic.hohhot.kit.update.UpdateChecker;

import xuqk.github.zlibrary.basekit.log.Logger;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.ZActivity;

/**
 * 系统设置
 */
public class SettingActivity extends ZActivity<SettingBinding, SettingViewModel> implements SettingViewModel.SettingNavigator {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());
        getBinding().checkUpdateLayout.setOnClickListener(v -> checkUpdate());
    }

    @Override
    public void bindNavigator() {
        // The view model uses this navigator for loading indicators, dialogs and navigation, so
        // this registration must happen before any of its handlers run.
        getViewModel().setNavigator(this);
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The request always reports version 1.0, as the strings "1" and "0".
        ApiClient.getInstance().checkUpdate(new RequestParamsBuilder()
        .put("versionMajor","1")
        .put("versionMinor","0")
        .build())
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .a(new ApiObserver<BaseEntity<UpdateEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged, and the user sees no message.
                        Logger.error(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseEntity<UpdateEntity> data) {

                        // When there is no update payload, UpdateChecker still runs with 1 and 0,
                        // an empty address and an empty name: the same version the request sent.
                        if (data.getData() == null) {
                            new UpdateChecker(SettingActivity.this.getActivity()).checkVersion(true, 1, 0, "", "");
                            return;
                        }

                        new UpdateChecker(SettingActivity.this.getActivity())
                                .checkVersion(true, data.getData().getVersionMajor(),data.getData().getVersionMinor(),
                                        data.getData().getUrl(), data.getData().getVersionName());
                    }


                });
    }
}
