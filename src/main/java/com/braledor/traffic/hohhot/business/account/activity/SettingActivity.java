package com.braledor.traffic.hohhot.business.account.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.common.util.CacheUtils;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.util.ToastUtils;
import com.braledor.traffic.hohhot.common.util.ResUtils;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;
import com.braledor.traffic.hohhot.common.config.AppConfig;
import com.braledor.traffic.hohhot.common.config.ConfigStorage;
import com.braledor.traffic.hohhot.global.AppPrefs;

import java.lang.ref.WeakReference;

/**
 * Settings screen for the current city, cache size and clearing, update check, version and logout;
 * its views are bound by SettingActivity_ViewBinding.
 */
public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.tv_current_city)
    TextView mCurrentCityText;

    @BindView(R.id.ll_current_city)
    LinearLayout mCurrentCity;

    @BindView(R.id.tv_cache_size)
    TextView mCacheSize;

    @BindView(R.id.ll_clear_cache)
    LinearLayout mClearCache;

    @BindView(R.id.ll_check_update)
    LinearLayout mCheckUpdate;

    @BindView(R.id.tv_current_version)
    TextView mCurrentVersion;

    @BindView(R.id.tv_logout)
    TextView mLogout;

    @BindView(R.id.setting_title)
    DefaultTitleLayout mTitleLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleLayout.setTitle(R.string.setting);
        mCurrentCityText.setText(AppPrefs.getCityName());
        String versionName = AppConfig.getVersionName();
        // The version label is the localized prefix followed directly by the version name, with no
        // separator added.
        mCurrentVersion.setText(ResUtils.getString(R.string.software_version) + versionName);
        mCacheSize.setText(CacheUtils.getCacheSize(this));
    }

    public TextView getCurrentCityText() {
        return mCurrentCityText;
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Goes through createAccountPresenter so a subclass can supply its own MainPresenter;
        // onViewClicked casts presenter to MainPresenter.
        return createAccountPresenter();
    }

    protected MainPresenter createAccountPresenter(){
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.ll_check_update, R.id.ll_clear_cache, R.id.ll_current_city, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_update:
                ((MainPresenter) presenter).checkUpdate();
                break;
            case R.id.ll_clear_cache:
                // The WeakReference is dereferenced at once, so activity is the same strong
                // reference as this.
                SettingActivity activity = new WeakReference<>(SettingActivity.this).get();
                DialogUtils.showCommonDialog(activity, ResUtils.getString(R.string.clear_cache), new CommonDialog.ButtonListener() {
                    @Override
                    public void onCancel(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirm(CommonDialog dialog) {
                        CacheUtils.clearCache(dialog.getContext());
                        ToastUtils.showToast(R.string.clear_cache_done);
                        // Shows a fixed zero size after clearing instead of measuring the cache
                        // again.
                        mCacheSize.setText("0.00KB");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_current_city:
                ((MainPresenter) presenter).loadCities();
                break;
            // Logout clears the cache and the stored config, then opens the login flow, then calls
            // into QRCodeSDK.
            case R.id.tv_logout:
                CacheUtils.clearCache(view.getContext());
                ConfigStorage.getInstance().clear();
                LoginActivity.startLoginTask();
                QRCodeSDK.yZ();
                break;
            default:
        }
    }
}
