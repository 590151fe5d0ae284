/*
 * Presenter shared by the home, QR-code and settings screens; it tests the concrete type of the
 * attached view to decide which screen receives each result. It pages through news, checks for app
 * updates, and refreshes the user state into AppPrefs, which can trigger a certificate fetch
 * through QRCodeSDK and then a redraw of the QR view. checkUpdate always ends by calling
 * refreshUserState, whatever the outcome. State shared between calls is the news paging cursor and
 * a cached city list used by the city picker. Every network callback first checks isAttached, so
 * responses that arrive after the view is detached are dropped.
 */
package com.braledor.traffic.hohhot.business.account.holder;

import android.content.Intent;
import android.text.TextUtils;

import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.MainActivity;
import com.braledor.traffic.hohhot.business.account.activity.SettingActivity;
import com.braledor.traffic.hohhot.business.account.fragment.MainFragment;
import com.braledor.traffic.hohhot.business.account.fragment.QrFragment;
import com.braledor.traffic.hohhot.business.account.model.CertificationModel;
import com.braledor.traffic.hohhot.business.account.model.CityListModel;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.model.UpdateModel;
import com.braledor.traffic.hohhot.business.account.model.UserStateModel;
import com.braledor.traffic.hohhot.business.account.view.CityListSelectDialog;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.base.mvp.BasePresenter;
import com.braledor.traffic.hohhot.common.base.mvp.BaseView;
import com.braledor.traffic.hohhot.common.http.BaseHttpModel;
import com.braledor.traffic.hohhot.common.http.DownloadCallback;
import com.braledor.traffic.hohhot.common.http.HttpCallback;
import com.braledor.traffic.hohhot.common.util.DialogUtils;
import com.braledor.traffic.hohhot.common.util.ResourceUtils;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.braledor.traffic.hohhot.global.update.UpdateService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import xuqk.github.zlibrary.basekit.RxBus;

public class MainPresenter extends BasePresenter<BaseView, AccountRepository> {
    /**
     * Paging cursor for the news list: "0" on the first request, then the rec time of the last
     * successful page. Nothing resets it, so repeated loadNews calls keep moving forward.
     */
    private String nextPageId = "0";
    /**
     * City list cached after the first successful fetch and never cleared, so later loadCities
     * calls reuse it without a network call.
     */
    private List<CityListModel.Data> cities = new ArrayList<>();

    public MainPresenter() {
        repository = new AccountRepository();
    }

    /**
     * 获取首页新闻列表
     */
    public void loadNews(String udId, final String operator) {
        // operator is final because the callback hands it back to showNewsList together with the
        // page.
        repository.getMainNews(view, "your_news_app_id", "your_news_app_key", "your_news_spot_id", udId, operator, "4595", nextPageId,
                new HttpCallback<MainNewsModel>() {
                    @Override
                    public void onSuccess(MainNewsModel baseHttpModel) {
                        // The response can arrive after the screen is gone; returning here stops
                        // it from touching a detached view.
                        if (!isAttached()) {
                            return;
                        }
                        // A null body is treated as the end of the data: a toast is shown and
                        // nextPageId is left unchanged, so the next call asks for the same page.
                        if (baseHttpModel == null) {
                            view.showToast2(R.string.no_more_data);
                            return;
                        }
                        // If the response has no rec time, the next request sends null as its
                        // cursor.
                        nextPageId = baseHttpModel.getRecTime();
                        List<MainNewsModel.ListNewsBean> list = baseHttpModel.getListNews();
                        if (view instanceof MainFragment) {
                            ((MainFragment) view).showNewsList(list, operator);
                        }
                    }

                    @Override
                    public void onFailure(BaseHttpModel baseHttpModel) {
                        if (!isAttached()) {
                            return;
                        }
                        // Stops the pull-to-refresh indicator; only MainFragment has one, and
                        // other views just get the toast.
                        if (view instanceof MainFragment) {
                            ((MainFragment) view).finishRefresh();
                        }
                        view.showToast2(R.string.loading_data_failed);
                    }
                });
    }

    /**
     * 检测APP版本更新
     */
    public void checkUpdate() {
        // Sends "4" and "1", the same two numbers handleUpdateData compares the server's levels
        // against.
        repository.checkUpdate(view, String.valueOf(4), String.valueOf(1),
                new HttpCallback<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel model) {
                        if (!isAttached()) {
                            return;
                        }
                        // User state is refreshed on both success and failure, so the version
                        // check also acts as the entry point for that refresh; here it is started
                        // before the update dialog is handled.
                        refreshUserState();
                        UpdateModel.Data data = model.getData();
                        handleUpdateData(data);
                    }

                    @Override
                    public void onFailure(BaseHttpModel model) {
                        if (!isAttached()) {
                            return;
                        }
                        refreshUserState();
                    }
                });
    }

    /**
     * The view must be a BaseActivity or the cast throws. canCancel false gives a dialog that
     * cannot be dismissed without confirming (forced update). Confirming hands the URL and version
     * name to UpdateService as intent extras.
     */
    private void showUpdateDialog(String hint, final String downloadUrl, final String versionName, boolean canCancel) {
        DialogUtils.showDialog(((BaseActivity) view), canCancel, hint, new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
                // The dialog's context is checked before it is used to build and start the service
                // intent.
                if (dialog.getContext() == null) {
                    return;
                }
                Intent i = new Intent(dialog.getContext(), UpdateService.class);
                i.putExtra("download_url", downloadUrl);
                i.putExtra("update_version_name", versionName);
                dialog.getContext().startService(i);
            }
        });
    }

    /**
     * Does nothing while the view is a MainActivity, so the "no update" message appears only when
     * the check runs from another BaseActivity.
     */
    private void showInfoDialog(String hint) {
        if (view instanceof MainActivity) {
            return;
        }
        DialogUtils.showDialog(((BaseActivity) view), false, hint, new CommonDialog.ButtonListener() {
            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 处理更新信息
     *
     * @param data data
     */
    private void handleUpdateData(UpdateModel.Data data) {
        // Decision by server levels, e.g. updateLevel 5 gives a forced update; 4 with subLevel 2
        // gives an optional update; 4 with subLevel 1, or 3, or null data, gives the "no update"
        // info dialog.
        String showMessage;

        if (data != null) {
            int minVersion = data.getUpdateLevel();
            int curVersion = data.getSubLevel();
            String downloadUrl = data.getUrl();
            String versionName = data.getVersionName();

            if (minVersion > 4) {
                // 强制更新
                showUpdateDialog(ResourceUtils.getString(R.string.constraint_update_tips), downloadUrl, versionName, false);
                return;
            }
            if (minVersion == 4 && curVersion > 1) {
                // 提示更新
                showUpdateDialog(ResourceUtils.getString(R.string.update_tips), downloadUrl, versionName, true);
                return;
            }
            showMessage = ResourceUtils.getString(R.string.no_update_tips);
        } else {
            showMessage = ResourceUtils.getString(R.string.no_update_tips);
        }
        showInfoDialog(showMessage);
    }

    /**
     * 获取用户状态
     */
    public void refreshUserState() {
        repository.getUserState(getView(), new HttpCallback<UserStateModel>() {
            @Override
            public void onSuccess(UserStateModel model) {
                if (!isAttached()) {
                    return;
                }
                // Assumes data is non-null on success. Every field below is copied into AppPrefs
                // before any branching, so later reads such as refreshQrView see this response.
                UserStateModel.Data data = model.getData();
                String status = data.getState();
                AppPrefs.setUserState(status);
                AppPrefs.setCardType(data.getCardType());
                AppPrefs.setBindCardState(data.getBindCardState());
                AppPrefs.setBindCardMessage(data.getBindCardMessage());
                AppPrefs.setCerdNo(data.getCerdNo());
                // Example: stored card ID "A", server sends "B". The new ID is stored, and for
                // card types "01" or "02" syncDefaultCity is also started.
                if (!TextUtils.equals(data.getBindCardId(), AppPrefs.getCardId())) {
                    // 卡ID发生了变化, 更新用户头像
                    AppPrefs.setCardId(data.getBindCardId());
                    if (TextUtils.equals("01", data.getCardType()) || TextUtils.equals("02", data.getCardType())) {
                        syncDefaultCity();
                    }
                }
                // The event is posted before the default city fields below are written.
                RxBus.getDefault().post("user_state_change_notify", "success");
                // With no default city, both stored city fields are cleared to null.
                if (data.getDefCity() != null) {
                    AppPrefs.setCityCode(data.getDefCity().getCityCode());
                    AppPrefs.setCityName(data.getDefCity().getCityName());
                } else {
                    AppPrefs.setCityCode(null);
                    AppPrefs.setCityName(null);
                }
                // Status "1": if isCertificateValid is false the QR code is drawn straight away,
                // and if it is true a certificate is fetched first. Status "6" always fetches one.
                // Any other status shows its hint on the QR view.
                if (TextUtils.equals("1", status)) {
                    if (!isCertificateValid()) {
                        if (view instanceof QrFragment) {
                            ((QrFragment) view).loadQrCodeBitmap();
                        }
                    } else {
                        fetchCertification();
                    }
                } else if (TextUtils.equals("6", status)) {
                    fetchCertification();
                } else {
                    if (view instanceof QrFragment) {
                        ((QrFragment) view).showStatusHint(status);
                    }
                }
                // MainActivity receives every status, whichever branch ran above.
                if (view instanceof MainActivity) {
                    ((MainActivity) view).handleStatusCode(status);
                }
            }

            // On failure AppPrefs keep their previous values and no change event is posted.
            @Override
            public void onFailure(BaseHttpModel model) {

            }
        });
    }


    /**
     * deadTime is the midpoint of the SDK's begin and end times, compared as epoch milliseconds.
     * Example: begin 1000, end 3000 gives 2000, which is true until now passes 2000. Both zero
     * gives 0, which also counts as true.
     */
    private boolean isCertificateValid() {
        long deadTime = (QRCodeSDK.getCertBeginTime() + QRCodeSDK.getCertEndTime()) / 2;
        return deadTime == 0 || deadTime >= System.currentTimeMillis();
    }

    /**
     * 获取证书
     */
    public void fetchCertification() {
        // On either outcome the callback ends in refreshQrView, so the QR screen always stops its
        // refresh animation.
        repository.getCertification(QRCodeSDK.getCertApplyInfo(), view,
                new HttpCallback<CertificationModel>() {
                    @Override
                    public void onSuccess(CertificationModel model) {
                        if (!isAttached()) {
                            return;
                        }
                        CertificationModel.Data data = model.getData();
                        // The numeric key and QR versions are converted to strings for the SDK;
                        // data is assumed non-null.
                        QRCodeSDK.setCertification(data.getKeyCer(), data.getCer(), String.valueOf(data.getKeyVersion()), String.valueOf(data.getQRVersion()));
                        refreshQrView();
                    }

                    @Override
                    public void onFailure(BaseHttpModel model) {
                        if (!isAttached()) {
                            return;
                        }
                        refreshQrView();
                    }
                });
    }

    /**
     * Reads the status saved by refreshUserState instead of calling the server, and does nothing
     * unless the view is a QrFragment.
     */
    private void refreshQrView() {
        if (view instanceof QrFragment) {
            QrFragment qrView = (QrFragment) view;
            String status = AppPrefs.getUserState();
            qrView.stopRefreshAnimation();
            if (TextUtils.equals("1", status)) {
                qrView.loadQrCodeBitmap();
            } else {
                qrView.showStatusHint(status);
            }
        }
    }

    /**
     * 切换城市
     */
    public void loadCities() {
        // settingActivity stays null for other views; showCityPicker then returns silently, though
        // the list is still fetched and cached.
        SettingActivity settingActivity = null;
        if (view instanceof SettingActivity) {
            settingActivity = (SettingActivity) view;
        }
        // A cache hit skips both the loading indicator and the request.
        if (!cities.isEmpty()) {
            showCityPicker(settingActivity);
            return;
        }
        getView().showLoading("");
        repository.getCityList(getView(), new HttpCallback<CityListModel>() {
            @Override
            public void onSuccess(CityListModel baseHttpModel) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                cities = baseHttpModel.getData();
                // The view's type is checked again here because the attached view may have changed
                // while the request was running.
                SettingActivity settingActivity = null;
                if (view instanceof SettingActivity) {
                    settingActivity = (SettingActivity) view;
                }
                showCityPicker(settingActivity);
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Names are added in the same order as cities, so the index the dialog reports maps straight
     * back to an entry in cities.
     */
    private void showCityPicker(final SettingActivity activity) {
        if (activity == null) {
            return;
        }
        List<String> cityList = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            cityList.add(cities.get(i).getCityName());
        }

        DialogUtils.showDialog(((SettingActivity) activity), cityList, new CityListSelectDialog.CityPickListener() {
            @Override
            public void onCancel(CityListSelectDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(CityListSelectDialog dialog) {
                onCitySelected(activity, dialog);
            }
        });
    }

    /**
     * 选择了城市, 保存并提交到服务器
     *
     * @param activity activity
     * @param dialog   dialog
     */
    private void onCitySelected(SettingActivity activity, final CityListSelectDialog dialog) {
        // Only the upper bound is checked: an index at or past the end returns and leaves the
        // dialog open.
        int selectedIndex = dialog.getSelectedIndex();
        if (cities.size() <= selectedIndex) {
            return;
        }
        getView().showLoading("");
        // The label and AppPrefs change before the server call and are not restored if it fails.
        // Failure only hides the loading indicator and leaves the dialog open.
        activity.getCurrentCityText().setText(cities.get(selectedIndex).getCityName());
        final String cityCode = cities.get(selectedIndex).getCityCode();
        // The name is read back from the label that was just set, so it equals the chosen city's
        // name.
        AppPrefs.setCityName(activity.getCurrentCityText().getText().toString());
        AppPrefs.setCityCode(cityCode);
        repository.updateCardInfo(cityCode, getView(), new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel baseHttpModel) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                dialog.dismiss();
                view.showToast2(R.string.change_city_success);
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Sends the repository's logout request and stores the returned data as the user photo. The
     * cast throws if that data is not a String, and failures are ignored.
     */
    private void syncDefaultCity() {
        repository.logout(view, new HttpCallback<BaseHttpModel>() {
            @Override
            public void onSuccess(BaseHttpModel baseHttpModel) {
                if (!isAttached()) {
                    return;
                }
                AppPrefs.setUserPhoto((String) baseHttpModel.getData());
            }

            @Override
            public void onFailure(BaseHttpModel baseHttpModel) {

            }
        });
    }

    /**
     * Passes straight to the repository with no isAttached check, so the caller's callback must
     * cope with a detached view itself.
     */
    public void downloadFile(String url, DownloadCallback<ResponseBody> callback) {
        repository.downloadFile(url, callback);
    }
}
