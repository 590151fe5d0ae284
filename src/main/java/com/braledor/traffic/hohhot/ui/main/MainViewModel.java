/*
 * Drives the main screen and its "mine" tab: it loads the user's account state, keeps the two
 * newest trip or notice messages, and keeps a payment certificate renewed. init registers a
 * callback on mUserStateCode and then calls requestUserState and requestTwoTrans, so every state
 * code the server returns is saved and turned into display text. A successful state check for an
 * eligible user either requests a certificate or starts mTimer. The timer fires at half the
 * remaining validity and calls requestCert, which restarts the timer once a certificate is
 * installed. Clicks and dialogs go through the ActivityNavigator, which must be set before init
 * runs.
 */
package com.braledor.traffic.hohhot.ui.main;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import b.a.ab;
import b.a.ai;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.data.local.MessageDataStore;
import com.braledor.traffic.hohhot.data.remote.ApiClient;
import com.braledor.traffic.hohhot.data.remote.ApiObserver;
import com.braledor.traffic.hohhot.data.remote.RequestParamsBuilder;
import com.braledor.traffic.hohhot.data.entity.CertEntity;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.data.entity.UserStateEntity;
import com.braledor.traffic.hohhot.kit.AppPrefs;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.braledor.traffic.hohhot.ui.setting.AboutActivity;
import com.braledor.traffic.hohhot.ui.setting.HelpActivity;
import com.braledor.traffic.hohhot.ui.setting.SettingActivity;
import com.braledor.traffic.hohhot.ui.trans.MsgActivity;
import com.braledor.traffic.hohhot.ui.trans.PayManagerActivity;
import com.braledor.traffic.hohhot.ui.trans.QrActivity;
import com.braledor.traffic.hohhot.ui.trans.TransListActivity;
import com.garlavex.cert.CertManager;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;
import xuqk.github.zlibrary.basekit.dialog.base.ViewHolder;
import xuqk.github.zlibrary.basekit.kit.NetUtils;
import xuqk.github.zlibrary.basekit.kit.TimeUtils;
import xuqk.github.zlibrary.basekit.log.LogUtils;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxSchedulers;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;

public class MainViewModel extends BaseViewModel {

    /**
     * Stays -1 until init copies the saved status bar height.
     */
    public int mStatusBarHeight = -1;
    public ObservableInt mVisiblePagerPosition = new ObservableInt(0);

    /**
     * Slot 0 holds the newest message and slot 1 the one before it; updateMsg moves slot 0 into
     * slot 1.
     */
    public ObservableField<String> mTransLine0 = new ObservableField<>();
    public ObservableField<String> mTransAmount0 = new ObservableField<>();
    public ObservableBoolean mTransStatus0 = new ObservableBoolean(true);
    public ObservableField<String> mTransTime0 = new ObservableField<>();
    public ObservableBoolean isTransType0 = new ObservableBoolean();

    public ObservableField<String> mTransAmount1 = new ObservableField<>();
    public ObservableBoolean mTransStatus1 = new ObservableBoolean(true);
    public ObservableField<String> mTransLine1 = new ObservableField<>();
    public ObservableField<String> mTransTime1 = new ObservableField<>();
    public ObservableBoolean isTransType1 = new ObservableBoolean();

    public ObservableField<String> mPhoneNumber = new ObservableField<>();
    public ObservableField<String> mUserState = new ObservableField<>();
    public ObservableField<String> mUserStateCode = new ObservableField<>();
    public ObservableInt mPoint = new ObservableInt(0);
    public ObservableInt mTicket = new ObservableInt(0);
    private ActivityNavigator mActivityNavigator;
    private MainNavigator mMainNavigator;
    private MineNavigator mMineNavigator;

    /**
     * Half the remaining certificate validity in milliseconds, worked out when a certificate
     * installs and used only when the timer is first created.
     */
    private long mCerDuration;


    /**
     * Set to false when a request fails while the device has no network.
     */
    public boolean isConnect = true;

    /**
     * Single renewal timer; it is created by setTimer and reused afterwards, so restarting it
     * keeps its first duration.
     */
    private CountDownTimer mTimer;

    public MainViewModel(Context context) {
        super(context);
    }

    @Override
    public void init() {
        mStatusBarHeight = AppPrefs.getStatusBarHeight();
        mPhoneNumber.set(AppPrefs.getPhone());
        // Registered before requestUserState so that the first code from the server or the cache
        // is both saved and shown; ObservableField only notifies when the value changes, so
        // setting the same code again does nothing here.
        mUserStateCode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                AppPrefs.saveUserStateCode(mUserStateCode.get());
                updateUserState(mUserStateCode.get());
            }
        });
        requestUserState();
        requestTwoTrans();
    }


    @Override
    public void onDestroy() {
        // Cancelled first so that onFinish cannot call requestCert after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mActivityNavigator = null;
        super.onDestroy();
    }

    /**
     * Codes "0" to "5" each pick a string resource; any other code leaves mUserState as it was.
     * The switch throws on a null code.
     */
    public void updateUserState(String code) {
        switch (code) {
            case "0":
                mUserState.set(mContext.getString(R.string.state_limit));
                break;
            case "1":
                mUserState.set(mContext.getString(R.string.state_normal));
                break;
            case "2":
                mUserState.set(mContext.getString(R.string.state_limit_today));
                break;
            case "3":
                mUserState.set(mContext.getString(R.string.state_grey_list));
                break;
            case "4":
                mUserState.set(mContext.getString(R.string.state_black_list));
                break;
            case "5":
                mUserState.set(mContext.getString(R.string.state_write_off));
                break;
        }
    }

    public void setActivityNavigator(ActivityNavigator navigator) {
        mActivityNavigator = navigator;
    }

    public void setMainNavigator(MainNavigator navigator) {
        mMainNavigator = navigator;
    }

    public void setMineNavigator(MineNavigator navigator) {
        mMineNavigator = navigator;
    }

    public void onViewClicked(View view) {
        // Tab clicks set the pager position before onTabSwitched so the navigator sees the new
        // index.
        switch (view.getId()) {
            case R.id.scan_take_bus:
                mActivityNavigator.launch(QrActivity.class);
                break;
            case R.id.tab_0:
                mVisiblePagerPosition.set(0);
                mActivityNavigator.onTabSwitched();
                break;
            case R.id.tab_1:
                mVisiblePagerPosition.set(1);
                mActivityNavigator.onTabSwitched();
                break;
            case R.id.trans_record:
                mActivityNavigator.launch(TransListActivity.class);
                break;
            case R.id.pay_way:
                mActivityNavigator.launch(PayManagerActivity.class);
                break;
            case R.id.msg_card:
                mActivityNavigator.launch(MsgActivity.class);
                break;
            case R.id.bus_time:
                Intent intent = new Intent();
                // WebViewActivity gets its page title and address through the "title" and "url"
                // extras.
                intent.putExtra("title", mContext.getString(R.string.bus_time));
                intent.putExtra("url", "https://web.chelaile.net.cn/wwd/index?src=webapp_weixin_huhehaote");
                mActivityNavigator.launchWithIntent(WebViewActivity.class, intent);
                break;
            case R.id.bus_map:
                intent = new Intent();
                intent.putExtra("title", mContext.getString(R.string.bus_map));
                intent.putExtra("url", "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E4%BA%A4%E7%AB%99&c=321&searchFlag=sort&center_rank=1&da_src=indexnearbypg.nearby/tab=place&center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&vt=map");
                mActivityNavigator.launchWithIntent(WebViewActivity.class, intent);
                break;
            case R.id.for_help:
                mActivityNavigator.launch(HelpActivity.class);
                break;
            case R.id.contact:
                // Hands the dialer intent to the navigator to send rather than starting a class.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
                mActivityNavigator.sendIntent(callIntent);
                break;
            case R.id.setting:
                mActivityNavigator.launch(SettingActivity.class);
                break;
            case R.id.about_us:
                mActivityNavigator.launch(AboutActivity.class);
                break;
        }
    }

    public void requestUserState() {
        ApiClient.getInstance().getUserState()
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle()).a(new ApiObserver() {
            @Override
            public void onSuccess(Object response) {
                // The server state is checked and shown first; then the default pay and city are
                // saved, or cleared to null when absent, so later screens never read stale
                // defaults.
                BaseEntity<UserStateEntity> baseResponse = (BaseEntity<UserStateEntity>) response;
                UserStateEntity userState = baseResponse.getData();
                judgeUserState(userState);
                mUserStateCode.set(userState.getState());
                if (userState.getDefPay() != null) {
                    AppPrefs.saveDefPayId(userState.getDefPay().getPayId());
                    AppPrefs.saveDefPayName(userState.getDefPay().getPayName());
                } else {
                    AppPrefs.saveDefPayId(null);
                    AppPrefs.saveDefPayName(null);
                }
                if (userState.getDefCity() != null) {
                    AppPrefs.saveDefCityCode(userState.getDefCity().getCityCode());
                    AppPrefs.saveDefCityName(userState.getDefCity().getCityName());
                } else {
                    AppPrefs.saveDefCityCode(null);
                    AppPrefs.saveDefCityName(null);
                }

                // Only state "1", or state "0" with a bound pay method, needs a certificate; every
                // other state cancels the renewal timer.
                if (userState.getState().equals("1") ||
                        (userState.getState().equals("0") && userState.getDefPay() != null)) {
                    if (!AppPrefs.isCertValid()) {
                        LogUtils.log("启动APP，检查证书，处于失效期");
                        requestCert();
                    } else {
                        LogUtils.log("启动APP，检查证书，处于有效期");
                        if (mTimer == null) {
                            // The expiry is in seconds, so it is scaled to milliseconds. For
                            // example, an expiry 7200 s from now gives 7,200,000 ms, and the timer
                            // fires after 3,600,000 ms.
                            long delay = CertManager.getCertExpireTime() * 1000L - System.currentTimeMillis();
                            mTimer = setTimer(delay / 2);
                        }
                        LogUtils.log("启动循环申请证书计时");
                        mTimer.start();
                    }
                } else {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Falls back to the cached state. With a network it retries requestUserState;
                // without one it shows the error.
                mUserStateCode.set(AppPrefs.getCachedUserState());
                if (NetUtils.isNetworkAvailable(mContext)) {
                    ab.B(30, TimeUnit.SECONDS).a(bindToLifecycle()).n(aLong -> requestUserState());
                } else {
                    isConnect = false;
                    ToastUtils.showToast(throwable.getMessage());
                }
                UserStateEntity userState = new UserStateEntity();
                userState.setDefPay(new UserStateEntity.DefPay(AppPrefs.getPayId(), AppPrefs.getPayName()));
                userState.setState(AppPrefs.getCachedUserState());
                judgeUserState(userState);
            }
        });
    }

    /**
     * A missing pay method takes priority over every state. Otherwise state "3" sends the user to
     * the trip list, and state "4" shows a notice and clears the stored certificate.
     */
    private void judgeUserState(UserStateEntity userState) {
        if (userState.getDefPay() == null || userState.getDefPay().getPayId() == null) {
            mActivityNavigator.showHintDialog(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                    holder.setOnClickListener(R.id.confirm, view -> {
                        baseNiceDialog.dismiss();
                        mActivityNavigator.launch(PayManagerActivity.class);
                    });
                    // Each dialog has only a confirm button.
                    holder.getView(R.id.cancel).setVisibility(View.GONE);
                    holder.setText(R.id.message, mContext.getString(R.string.bind_pay_first));
                }
            });
        } else {
            if (userState.getState().equals("3")) {
                mActivityNavigator.showHintDialog(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        holder.setOnClickListener(R.id.confirm, view -> {
                            baseNiceDialog.dismiss();
                            mActivityNavigator.launch(TransListActivity.class);
                        });
                        holder.getView(R.id.cancel).setVisibility(View.GONE);
                        holder.setText(R.id.message, mContext.getString(R.string.grey_list_hint));
                    }
                });
            } else if (userState.getState().equals("4")) {
                mActivityNavigator.showHintDialog(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                        holder.setOnClickListener(R.id.confirm, view -> niceDialog.dismiss());
                        holder.getView(R.id.cancel).setVisibility(View.GONE);
                        holder.setText(R.id.message, mContext.getString(R.string.black_list_hint));
                    }
                });

                AppPrefs.clearCert();
            }
        }
    }

    /**
     * Fills slot 0 and then slot 1 from the first two stored messages. Type 1 is a bus trip, with
     * line, amount and paid flag. Type 2 is a notice and leaves the paid flag alone. Other types
     * leave the slot untouched.
     */
    public void requestTwoTrans() {
        List<MsgJG> list = MessageDataStore.getMsgList();
        if (list != null && list.size() > 0) {
            MsgJG msgJG = list.get(0);
            if (msgJG.getMsgType() == 1) {
                isTransType0.set(true);
                mTransLine0.set(msgJG.getData().getLineName() + "公交：");
                // The real amount is turned into a string before formatting; the paid flag is true
                // only for pay status "1".
                mTransAmount0.set("消费" + AppPrefs.formatAmount(msgJG.getData().getRealAmount() + "") + "元");
                mTransStatus0.set("1".equals(msgJG.getData().getPayStatus()));
                mTransTime0.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
            } else if (msgJG.getMsgType() == 2) {
                isTransType0.set(false);
                mTransLine0.set("通知：");
                mTransAmount0.set(msgJG.getData().getNotification());
                mTransTime0.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
            }
        }

        if (list != null && list.size() > 1) {
            MsgJG msgJG = list.get(1);
            if (msgJG.getMsgType() == 1) {
                isTransType1.set(true);
                mTransLine1.set(msgJG.getData().getLineName() + "公交：");
                mTransAmount1.set("消费" + AppPrefs.formatAmount(msgJG.getData().getRealAmount() + "") + "元");
                mTransStatus1.set("1".equals(msgJG.getData().getPayStatus()));
                mTransTime1.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
            } else if (msgJG.getMsgType() == 2) {
                isTransType1.set(false);
                mTransLine1.set("通知：");
                mTransAmount1.set(msgJG.getData().getNotification());
                mTransTime1.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
            }
        }
    }

    /**
     * Copies slot 0 into slot 1 before overwriting slot 0, so the newest message goes on top and
     * the oldest shown is dropped. A type other than 1 or 2 leaves both slots with the same
     * content.
     */
    public void updateMsg(MsgJG msgJG) {
        mTransLine1.set(mTransLine0.get());
        mTransAmount1.set(mTransAmount0.get());
        mTransStatus1.set(mTransStatus0.get());
        mTransTime1.set(mTransTime0.get());
        isTransType1.set(isTransType0.get());

        if (msgJG.getMsgType() == 1) {
            isTransType0.set(true);

            mTransLine0.set(msgJG.getData().getLineName() + "公交：");
            mTransAmount0.set("消费" + AppPrefs.formatAmount(msgJG.getData().getRealAmount() + "") + "元");
            mTransStatus0.set("1".equals(msgJG.getData().getPayStatus()));
            mTransTime0.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
        } else if (msgJG.getMsgType() == 2) {
            isTransType0.set(false);

            mTransLine0.set("通知：");
            mTransAmount0.set(msgJG.getData().getNotification());
            mTransTime0.set(TimeUtils.formatTime(AppPrefs.formatTransTime(msgJG.getData().getTransTime())));
        }
    }

    /**
     * Resets the texts, and sets the paid flags back to true; the isTransType flags keep their
     * values.
     */
    public void clearMsg() {
        mTransLine0.set("");
        mTransAmount0.set("");
        mTransStatus0.set(true);
        mTransTime0.set("");

        mTransLine1.set("");
        mTransAmount1.set("");
        mTransStatus1.set(true);
        mTransTime1.set("");
    }

    private void requestCert() {
        LogUtils.log("申请证书");
        // The public key goes in the request. The lambda turns the returned data back into JSON
        // with Gson, installs it through CertManager, and on success sets mCerDuration and saves
        // the expiry. It yields the validity flag.
        ApiClient.getInstance().applyCert(
                new RequestParamsBuilder().put("publicKey", CertManager.getPublicKey()).build())
                .ae(responseResult -> {
                    String certJson = new Gson().toJson(responseResult.getData(), CertEntity.class);
                    Boolean isValid = CertManager.installCert(certJson);
                    if (isValid) {
                        // renew again after half of the remaining certificate validity
                        mCerDuration = (CertManager.getCertExpireTime() * 1000L - System.currentTimeMillis()) / 2L;
                        LogUtils.log(CertManager.getCertExpireTime() + "有效期");
                        AppPrefs.saveCertExpireTime(CertManager.getCertExpireTime());
                        AppPrefs.saveCertRequestTime(CertManager.getCertExpireTime());
                    }
                    return isValid;
                })
                .a(RxSchedulers.applySchedulers())
                .a(bindToLifecycle())
                .a(new ai() {
                    @Override
                    public void a(b.a.c.c_2 disposable) {

                    }

                    @Override
                    public void bH(Object isValid) {
                        // A valid install starts the renewal timer. An existing timer is restarted
                        // with its original length, not with the new mCerDuration. An invalid
                        // certificate is requested again.
                        Boolean mIsValid = (Boolean) isValid;
                        if (mIsValid) {
                            if (mTimer == null) {
                                setTimer(mCerDuration).start();
                                LogUtils.log("轮询开始" + (mCerDuration / 1000 / 60));
                            } else {
                                mTimer.cancel();
                                mTimer.start();
                            }
                        } else {
                            ab.B(30, TimeUnit.SECONDS).a(bindToLifecycle()).n(aLong -> requestCert());
                        }
                    }

                    @Override
                    public void yu() {
                    }

                    @Override
                    public void c(Throwable throwable) {
                        // Retries only while the network is up. Offline, it marks the connection
                        // lost and stops the renewal timer.
                        if (NetUtils.isNetworkAvailable(mContext)) {
                            ab.B(30, TimeUnit.SECONDS).a(bindToLifecycle()).n(aLong -> requestCert());
                        } else {
                            isConnect = false;
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                        }
                        LogUtils.log(throwable.getMessage());
                    }
                });

    }


    /**
     * Both the length and the tick interval are the full duration, so onTick does no work and
     * onFinish runs once, after the given milliseconds. It also stores the timer in mTimer, which
     * lets callers use either the return value or the field.
     */
    private CountDownTimer setTimer(long milliseconds) {
        mTimer = new CountDownTimer(milliseconds, milliseconds) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                requestCert();
                LogUtils.log("周期" + milliseconds);
            }
        };
        return mTimer;
    }

    /**
     * Adds a tab-change hook to the base navigator.
     */
    interface ActivityNavigator extends BaseNavigator {
        void onTabSwitched();
    }

    interface MainNavigator extends BaseNavigator {

    }

    interface MineNavigator extends BaseNavigator {

    }
}
