/*
 * Shows the user's city, the app version and the cache size, and handles four rows: city choice,
 * cache clearing, update check and logout. onCreate fills the labels once, and onViewClicked sends
 * each click to its action by view id. Picking a city fetches the list through the repository,
 * shows a dialog, then sends the chosen city back through the same repository. Logout clears the
 * cache and the preferences before it opens the login screen. The bound views are set by the
 * binding class, so they must not be used before binding or after unbind.
 */
package com.braledor.traffic.hohhot.module.set.presentation.activity;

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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.domain.bean.city.CityListResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.domain.router.PathConstants;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.SharedPreferencesUtils;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.set.data.repository.ISettingRepository;
import com.braledor.traffic.hohhot.module.set.data.repository.SettingRepositoryImpl;
import com.braledor.traffic.hohhot.module.set.presentation.widgets.CityListSelectDialog;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;
import com.braledor.traffic.lib.common.http.TApiObserver;
import com.braledor.traffic.lib.common.utils.CacheCleanManagerUtils;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.zalnerix.rxretrohttp.RxRetroHttp;
import com.zalnerix.rxretrohttp.bean.ApiResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen for the current city, cache size and clearing, update check, version and logout;
 * its views are bound by SettingActivity_ViewBinding.
 */
@Route(path = PathConstants.mainSettingPath)
public class SettingActivity extends TBaseTitleActivity {

    /**
     * Created with the activity and shared by the city-list request and the change-city request.
     */
    private ISettingRepository repository = new SettingRepositoryImpl();

    /**
     * Each bound field is filled by findRequiredView when the binding is built, and set back to
     * null by unbind.
     */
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

    /**
     * Starting an activity from a context that is not an Activity, such as the application
     * context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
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
        setTitle(R.string.setting);
        // The bound labels are used straight after super.onCreate, so the views must already be
        // bound at this point.
        mCurrentCityText.setText(SharedPreferenceConfig.getCityName());
        String versionName = AppUtils.getAppVersionName();
        // The version label is the localized prefix followed directly by the version name, with no
        // separator added.
        mCurrentVersion.setText(StringUtils.getString(R.string.software_version) + versionName);
        // The size is read once when the screen is created and is only changed again by the
        // clear-cache action.
        mCacheSize.setText(CacheCleanManagerUtils.getCacheSize(this));
    }

    /**
     * Exposes the city label so code outside this class can read it or change its text.
     */
    public TextView getCurrentCityText() {
        return mCurrentCityText;
    }

    /**
     * Loads the cities and lets the user pick one; the pick is stored and sent as the default city.
     */
    private void loadCities() {
        RxRetroHttp.composeRequest(repository.getCityList(), this)
                .subscribe(new TApiObserver<List<CityListResponse>>() {
                    @Override
                    protected void success(List<CityListResponse> cities) {
                        // Names are added in the same order as cities, so a position in the dialog
                        // is the same position in cities.
                        List<String> names = new ArrayList<>();
                        for (CityListResponse city : cities) {
                            names.add(city.getCityName());
                        }
                        DialogUtils.showCityListDialog(SettingActivity.this, names, new CityListSelectDialog.IOnClickListener() {
                            @Override
                            public void onCancel(CityListSelectDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(CityListSelectDialog dialog) {
                                // The selected index maps back to the response list, so if names
                                // is [A, B] and B is picked, index 1 returns the second
                                // CityListResponse with its name and code.
                                CityListResponse city = cities.get(dialog.getSelectedIndex());
                                dialog.dismiss();
                                // The label changes before the change-city request is sent, so it
                                // shows the pick whatever the request returns.
                                mCurrentCityText.setText(city.getCityName());
                                RxRetroHttp.composeRequest(repository.changeCity(city.getCityName(), city.getCityCode()), SettingActivity.this)
                                        .subscribe(new TApiObserver<ApiResult>() {
                                            @Override
                                            protected void success(ApiResult result) {
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * One handler serves all four clickable views and chooses the action by the clicked view's id.
     */
    @OnClick({R.id.ll_check_update, R.id.ll_clear_cache, R.id.ll_current_city, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_update:
                // Only posts a "requestVersionCode" event with this activity as the payload, and
                // the update check itself is left to whatever listens on the bus.
                RxBusFactory.getBus().post("requestVersionCode", this);
                break;
            case R.id.ll_clear_cache:
                // The WeakReference is dereferenced at once, so activity is the same strong
                // reference as this.
                SettingActivity activity = new WeakReference<>(SettingActivity.this).get();
                DialogUtils.showCommonDialog(activity, R.string.clear_cache, new CommonDialog.IOnClickListener() {
                    @Override
                    public void onCancel(CommonDialog dialog) {
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirm(CommonDialog dialog) {
                        // Uses the dialog's context, so the clearing code gets a context from the
                        // dialog and not from the click's view.
                        CacheCleanManagerUtils.clearAllCache(dialog.getContext());
                        MainThreadPostUtils.showShortToastRes(R.string.clear_cache_done);
                        // Shows a fixed zero size after clearing instead of measuring the cache
                        // again.
                        mCacheSize.setText("0.00KB");
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_current_city:
                loadCities();
                break;
            // Logout clears the cache and the stored config, then opens the login flow, then calls
            // into QRCodeSDK.
            case R.id.tv_logout:
                // Clearing the cache and the preferences comes before navigation, so the login
                // screen opens with no stored config left.
                CacheCleanManagerUtils.clearAllCache(view.getContext());
                SharedPreferencesUtils.getInstance().clear();
                Navigation.navigateToLogin(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Runs once the login route arrives and finishes every activity except
                        // LoginActivity, this settings screen included.
                        ActivityUtils.finishOtherActivities(LoginActivity.class);
                    }
                });
                // Runs right after navigateToLogin returns, without waiting for onArrival.
                QRCodeSDK.clearCert();
                break;
            // Only the four ids in the @OnClick list reach this method, so any other id does
            // nothing.
            default:
        }
    }
}
