/*
 * Backs the settings screen with observable fields for cache size, current city, version text and
 * an update flag, and with handlers for city picking, cache clearing and logout. City picking
 * fetches the city list once and shows it in a bottom wheel dialog. It then saves the choice
 * locally and posts its code to the server. Measuring and deleting the cache both run on an IO
 * thread and report back on the main thread, and each of these streams is bound to the lifecycle.
 * Loading indicators, dialogs and navigation all go through mNavigator.
 */
package com.braledor.traffic.hohhot.ui.setting;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.net.ApiClient;
import com.braledor.traffic.hohhot.data.net.ApiObserver;
import com.braledor.traffic.hohhot.data.net.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.local.MessageDataStore;
import com.braledor.traffic.hohhot.data.entity.CityEntity;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.update.UpdateChecker;
import com.braledor.traffic.hohhot.ui.login.LoginActivity;
import com.bumptech.glide.Glide;
import com.weigan.loopview.LoopView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.NiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.utils.AppUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class SettingViewModel extends BaseViewModel<SettingViewModel.SettingNavigator> {

    /**
     * Starts as "0K", the same text getCacheSize produces for an empty cache, until the first
     * measurement arrives.
     */
    public ObservableField<String> mCacheSize = new ObservableField<>("0K");
    public ObservableField<String> mCurrentCity = new ObservableField<>();
    public ObservableField<String> mCurrentVersion = new ObservableField<>();
    /**
     * Kept after the first successful fetch, so later taps open the picker without another
     * request. Its order is the order of the wheel items.
     */
    public List<CityEntity> mCityEntities = new ArrayList<>();
    public ObservableBoolean mHasUpdate = new ObservableBoolean();

    public SettingViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // The flag is copied here, not observed, so later changes to UpdateChecker.hasNewVersion
        // do not show until init runs again.
        mHasUpdate.set(UpdateChecker.hasNewVersion);
        mCurrentCity.set(AppPrefs.getCityName());
        mCurrentVersion.set("软件版本" + AppUtils.getVersionName(mContext));
        getCacheSize();
    }

    public void requestCityList(View view) {
        // An empty list, including one the server returned empty, triggers a fresh request on each
        // tap.
        if (!mCityEntities.isEmpty()) {
            showCityPicker();
        } else {
            mNavigator.showLoading("");
            ApiClient.getInstance()
                    .getCityList()
                    .compose(RxSchedulers.ioToMain())
                    .compose(bindToLifecycle())
                    .a(new ApiObserver<BaseEntity<List<CityEntity>>>() {
                        @Override
                        public void onFailure(Throwable e) {
                            mNavigator.hideLoading();
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onSuccess(BaseEntity<List<CityEntity>> data) {
                            mNavigator.hideLoading();
                            // The fetched list replaces the cached one and feeds the picker right
                            // away.
                            mCityEntities = data.getData();
                            showCityPicker();
                        }
                    });
        }
    }

    private void showCityPicker(){
        // Names are collected in list order, so the wheel's selected index is also an index into
        // mCityEntities.
        final List<String> cityNames = new ArrayList<>();
        for (CityEntity cityEntity : mCityEntities) {
            cityNames.add(cityEntity.getCityName());
        }

        mNavigator.showDialog(NiceDialog.init()
                .setLayoutId(R.layout.dialog_city_picker)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final LoopView loopView = holder.getView(R.id.city_looper);
                        loopView.setItems(cityNames);
                        // The wheel always starts at the first city, not at the current one.
                        loopView.setInitPosition(0);
                        holder.setOnClickListener(R.id.cancel_button, v -> dialog.dismiss());
                        holder.setOnClickListener(R.id.confirm_button, v -> {
                            // getSelectedItem returns the wheel index, which uploadSelectedCity
                            // maps back to a CityEntity.
                            uploadSelectedCity(loopView.getSelectedItem(), dialog);
                        });
                    }
                })
                .setDimAmount(0.6f)
                .setShowBottom(true));
    }

    private void uploadSelectedCity(int cur_pos, final BaseNiceDialog dialog) {
        mNavigator.showLoading("");
        // The city is shown and saved to preferences before the server answers, so a failed upload
        // still leaves the new city in place locally. On failure the dialog stays open; it closes
        // only on success.
        mCurrentCity.set(mCityEntities.get(cur_pos).getCityName());
        String cityCode = mCityEntities.get(cur_pos).getCityCode();

        AppPrefs.saveCityName(mCurrentCity.get());
        AppPrefs.saveCityCode(cityCode);

        ApiClient.getInstance()
                .updateCity(new RequestParamsBuilder()
                .put("cityCode", cityCode).build()).
                compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .a(new ApiObserver<BaseEntity>() {
                    @Override
                    public void onFailure(Throwable e) {
                        mNavigator.hideLoading();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseEntity data) {
                        mNavigator.hideLoading();
                        dialog.dismiss();
                        ToastUtils.showToast("更换城市成功");
                    }
                });

    }

    public void clearCache(View view) {

        mNavigator.showMessageDialog(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.getView(R.id.title).setVisibility(View.GONE);
                holder.setText(R.id.message, "确定清除缓存？");
                holder.setOnClickListener(R.id.confirm, v -> {
                    // Deletion runs inside the observable, so ioToMain moves it off the main
                    // thread; only the result callback returns to the main thread.
                    Observable.<Boolean>create(emitter -> {
                        File file = mContext.getExternalCacheDir();
                        deleteCache(file);
                        Glide.ar(mContext).zD();
                        emitter.onNext(true);
                    }).compose(RxSchedulers.ioToMain())
                            .compose(bindToLifecycle())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // After a successful clear the size is measured again so the
                                    // shown figure updates, and stored messages are cleared too.
                                    dialog.dismiss();
                                    String msg = "";
                                    if (aBoolean) {
                                        msg = "清除缓存成功";
                                        getCacheSize();
                                        MessageDataStore.clearMsg();
                                    } else {
                                        msg = "清除缓存失败";
                                    }
                                    ToastUtils.showToast(msg);
                                }
                            });
                });
                holder.setOnClickListener(R.id.cancel, v -> dialog.dismiss());
            }
        });
    }

    /**
     * Walks directories depth first and deletes each plain file it reaches.
     */
    private void deleteCache(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                deleteCache(file1);
            }
        } else {
            file.delete();
        }
    }

    /**
     * Adds up the byte sizes of all plain files below the given file, recursing into directories;
     * a plain file adds its own length.
     */
    private int getFileLength(File file) {
        int length = 0;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                length += getFileLength(file1);
            }
        } else {
            length += file.length();
        }
        return length;
    }

    public void getCacheSize() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The total covers the external cache directory plus Glide's photo cache
                // directory.
                File file = mContext.getExternalCacheDir();
                int length = getFileLength(file);
                File glide = Glide.getPhotoCacheDir(mContext);
                length += getFileLength(glide);
                String sizeStr;
                if (length == 0) {
                    sizeStr = "0K";
                } else {
                    int size = 1024;
                    // 整数MB，不足1MB时按KB显示
                    int m = length / 1024 / size;
                    if (m < 0.1) {
                        sizeStr = length / 1024 + "KB";
                    } else {
                        sizeStr = m + "M";
                    }
                }

                emitter.onNext(sizeStr);
            }
        })
                .compose(RxSchedulers.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // This runs on the main thread after ioToMain switches back, so the bound
                        // field updates from the UI thread.
                        mCacheSize.set(s);
                    }
                });
    }

    /**
     * 退出登录，清空用户信息
     */
    public void logout(View view) {

        AppPrefs.clearUserInfo();
        mNavigator.navigateTo(LoginActivity.class);
    }


    /**
     * Adds nothing to BaseNavigator; the view model uses only its loading, dialog, message and
     * navigation calls.
     */
    interface SettingNavigator extends BaseNavigator {

    }
}
