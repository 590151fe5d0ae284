/*
 * Hosts the main screen: a three-page pager (home, QR, mine), switched through the bottom tab
 * labels, plus a startup flow of permission request, update check and user-state prompts.
 * MainPresenter runs the update check and user loading and calls back into showUpdateInfo and
 * handlerUserState. The same handler and tab switching are also reached through bus tags. When the
 * user accepts an update, the activity binds and starts UpdateService and registers itself as its
 * download listener. It then mirrors download progress into updateDialog on the UI thread, and
 * onDestroy unbinds and releases that service.
 */
package com.braledor.traffic.hohhot.module.main.presentation.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.UnScrollableViewPager;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.view.dialog.UpDateVerDialog;
import com.braledor.traffic.hohhot.global.update.UpdateService;
import com.braledor.traffic.hohhot.module.main.Mine.presentation.fragment.MineFragment;
import com.braledor.traffic.hohhot.module.main.home.presentation.fragment.HomeFragment;
import com.braledor.traffic.hohhot.module.main.mvp.MainContract;
import com.braledor.traffic.hohhot.module.main.mvp.MainPresenter;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavContract;
import com.braledor.traffic.hohhot.module.pay.manage.mvp.PayManageNavPresenter;
import com.braledor.traffic.hohhot.module.riding.qr.presentation.QRFragment;
import com.braledor.traffic.hohhot.service.certification.CertificationService;
import com.braledor.traffic.lib.common.activity.TBaseActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/home")
public class MainActivity extends TBaseActivity
        implements UpdateService.OnDownloadListener, MainContract.View
        , PayManageNavContract.View
{

    /**
     * These tab indexes double as pager positions, so they must match the order in setupPager: 0
     * home, 1 QR, 2 mine.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_TRANS = 1;
    private static final int TAB_MINE = 2;
    @BindView(R.id.main_pager_new)
    UnScrollableViewPager mMainPager;
    @BindView(R.id.tab_main)
    TextView mMainTab;
    @BindView(R.id.tab_trans)
    TextView mQrTab;
    @BindView(R.id.tab_mine)
    TextView mMineTab;

    /**
     * Pager pages in tab order, filled once by setupPager and read by both the adapter and
     * getHomeFragment.
     */
    private List<Fragment> fragments = new ArrayList<>(2);

    /**
     * Both presenters are created during field initialisation with this activity as their view.
     */
    private MainPresenter presenter = new MainPresenter(this);
    private ServiceConnection serviceConnection;

    private UpdateService updateService;
    /**
     * Set each time showUpdateDialog runs; the download callbacks touch it only when it is
     * non-null.
     */
    private UpDateVerDialog updateDialog;
    private PayManageNavContract.Presenter payManagePresenter = new PayManageNavPresenter(this);

    /**
     * Holds the last SHORT_CUT extra read from an intent; true sends the screen to the QR tab.
     */
    private boolean isShortCut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager must have its adapter before selectTab sets its current item, so setupPager
        // runs first.
        setupPager();
        requestPermissions();
        // Starts the update check; MainPresenter loads user info after it, whatever the check's
        // outcome.
        presenter.requestVersionCode(currentActivity);
        selectTab(TAB_HOME);

        // Missing extras leave isShortCut false. A launch with SHORT_CUT set to true overrides the
        // default home tab and opens on tab 1 (QR).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isShortCut = bundle.getBoolean("SHORT_CUT",false);
        }
        if (isShortCut) {
            selectTab(TAB_TRANS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查证件过期，每次在返回Activity的时候添加一次即可
        CertificationService.getInstance().refreshIfExpired();
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Requests location, storage and phone-state permissions in one call. The result is
        // subscribed to but not acted on, so a denial does not change this screen's flow.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe();
    }

    private void setupPager() {
        fragments.add(new HomeFragment());
        fragments.add(new QRFragment());
        fragments.add(new MineFragment());
        // A limit equal to the page count (3) keeps every page retained across tab switches, so
        // each fragment keeps its state.
        mMainPager.setOffscreenPageLimit(fragments.size());
        // getItem returns the prebuilt instances instead of creating new ones, so the fragments
        // list stays the single source for the adapter and for getHomeFragment.
        mMainPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }

    private Drawable getTabIcon(int id) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here. Without this the icon would have empty bounds and not show.
        Drawable drawable = StringUtils.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Moves the pager and restyles all three labels so exactly one shows colorPrimary and its
     * selected icon. A page value outside the three constants moves the pager but leaves the
     * styling unchanged.
     */
    private void selectTab(int page) {
        mMainPager.setCurrentItem(page);
        switch (page) {
            case TAB_HOME:
                mMainTab.setTextColor(StringUtils.getColor(R.color.colorPrimary));
                mMainTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_home_selected), null, null);
                mQrTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mQrTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_bus_normal), null, null);
                mMineTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mMineTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_mine_normal), null, null);
                break;
            case TAB_TRANS:
                mMainTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mMainTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_home_normal), null, null);
                mQrTab.setTextColor(StringUtils.getColor(R.color.colorPrimary));
                mQrTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_bus_selected), null, null);
                mMineTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mMineTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_mine_normal), null, null);
                break;
            case TAB_MINE:
                mMainTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mMainTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_home_normal), null, null);
                mQrTab.setTextColor(StringUtils.getColor(R.color.color_8E8E93));
                mQrTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_bus_normal), null, null);
                mMineTab.setTextColor(StringUtils.getColor(R.color.colorPrimary));
                mMineTab.setCompoundDrawables(null, getTabIcon(R.mipmap.tab_mine_selected), null, null);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tab_main, R.id.tab_trans, R.id.tab_mine})
    public void onClick(View v) {
        // Maps each tab label's view id to its page index through selectTab.
        switch (v.getId()) {
            case R.id.tab_main:
                selectTab(TAB_HOME);
                break;
            case R.id.tab_trans:
                selectTab(TAB_TRANS);
                break;
            case R.id.tab_mine:
                selectTab(TAB_MINE);
                break;

            default:
                break;
        }
    }

    /**
     * Relies on index TAB_HOME holding HomeFragment, as set up in setupPager; the cast fails if that
     * order changes.
     */
    private HomeFragment getHomeFragment() {
        Fragment fragment = fragments.get(TAB_HOME);
        if (fragment != null) {
            return (HomeFragment) fragment;
        }
        return null;
    }

    /**
     * Receives state codes from MainPresenter and also, as bus events tagged
     * user_state_change_notify, on the main thread. "0" shows the bind_pay_first dialog, whose
     * confirm loads merchants. "2" toasts limit_today_hint. "3" shows the grey_list_hint dialog,
     * whose confirm opens riding records. "6" reloads user info, which feeds back into this
     * method. "1", "4", "5" and any other code do nothing.
     */
    @Subscribe(tags = {
            @Tag("user_state_change_notify"),
    }, thread = EventThread.MAIN_THREAD)
    @Override
    public void handlerUserState(String userState) {
        switch (userState) {
            case "0":
                //提示先绑定支付渠道

                DialogUtils.showCommonDialogStyled(currentActivity, R.string.bind_pay_first, new CommonDialog.IOnClickListener() {
                    @Override
                    public void onCancelClick(CommonDialog Dialog) {
                        Dialog.dismiss();// 点击取消按钮
                    }

                    @Override
                    public void onConfirmClick(CommonDialog Dialog) {
                        Dialog.dismiss();// 点击确定按钮
                        // The merchant list is requested through payManagePresenter, which was
                        // built with this activity as its PayManageNavContract view.
                        payManagePresenter.loadMerchants();
                    }
                });
                break;
            case "2":
                MainThreadPostUtils.showShortToastRes(R.string.limit_today_hint);
                break;
            case "3":
                //灰名单提示弹窗
                DialogUtils.showCommonDialog(currentActivity, R.string.grey_list_hint, new CommonDialog.IOnClickListener() {
                    @Override
                    public void onConfirmClick(CommonDialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed before navigating, using the activity's context and
                        // a null second argument.
                        Navigation.navigateToRidingRecord(getContext(), null);
                    }

                    @Override
                    public void onCancelClick(CommonDialog dialog) {

                    }
                });
                break;
            // Triggers a fresh user fetch. If the server answers "6" again, the fetch repeats, one
            // request per such response.
            case "6":
                //重新加载用户信息
                presenter.loadUserInfo(currentActivity);
                break;
            case "1":
            case "4":
            case "5":
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed here: true is returned whether or not a home fragment
        // exists, so the superclass back handling is skipped. Only HomeFragment.handleBack reacts
        // to the press.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (getHomeFragment() != null) {
                getHomeFragment().handleBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新版本
     *
     * @param updateResponse
     */
    @Override
    public void showUpdateInfo(UpdateResponse updateResponse, final TBaseActivity activity) {
        // A null response and an equal versionName both end in the no-update message. Any other
        // versionName opens the update dialog: for example, installed "1.2.0" against server
        // "1.2.1", a lower server version, or a null server version, since equals then returns
        // false.
        if (updateResponse != null) {
            final String donwLoadUrl = updateResponse.getUrl();
            // Any exception while reading the installed package, including one from a null
            // installed versionName, is only printed, and neither dialog appears.
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String currentVersion = packageInfo.versionName;
                String newVersion = updateResponse.getVersionName();
                if (!currentVersion.equals(newVersion)) {
                    showUpdateDialog(donwLoadUrl, updateResponse, activity);
                } else {
                    showMessage("暂无更新版本", activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showMessage("暂无更新版本", activity);
        }
    }

    private void showUpdateDialog(String downLoadUrl, UpdateResponse updateResponse, TBaseActivity activity) {
        // The returned dialog is stored so the download callbacks can update it later.
        updateDialog = DialogUtils.showUpdateDialog(activity, updateResponse, new UpDateVerDialog.OnClickListener() {
            @RequiresApi(api = 21)
            @Override
            public void onUpdateClick(UpDateVerDialog updatedDialog) {
                // Returns without binding or starting anything when the dialog has no context.
                if (updatedDialog.getContext() == null) {
                    return;
                }
                // Binding first lets this activity become the download listener once the service
                // connects. The service is then started with the URL and version name under these
                // extra keys.
                bindUpdateService();
                Intent intent = new Intent(updatedDialog.getContext(), UpdateService.class);
                String apkUrl = downLoadUrl;
                intent.putExtra("download_url", apkUrl);
                intent.putExtra("update_version_name", updateResponse.getVersionName());

                // The dialog switches to its downloading view before the service is started.
                updatedDialog.showDownloading();
                updatedDialog.getContext().startService(intent);
            }

            @Override
            public void onLaterClick(UpDateVerDialog updatedDialog) {
                // Cancels through the bound service; before the connection is made, updateService
                // is null and this does nothing.
                cancelUpdate();
            }

            @Override
            public void onCloseClick(UpDateVerDialog updatedDialog) {
                updatedDialog.dismiss();
            }
        });
    }

    private void showMessage(String message, TBaseActivity activity) {
        // Confirm dialog used for the no-update message, where both buttons only dismiss it.
        DialogUtils.showConfirmDialog(activity, false, message, new CommonDialog.IOnClickListener() {
            @Override
            public void onCancelClick(CommonDialog Dialog) {
                Dialog.dismiss();// 点击取消按钮
            }

            @Override
            public void onConfirmClick(CommonDialog Dialog) {
                Dialog.dismiss();
            }
        });
    }

    public void bindUpdateService() {
        // One ServiceConnection is created lazily and reused, so repeated update clicks bind with
        // the same object and onDestroy can unbind it.
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder conn) {
                    // The cast requires the service's binder to be UpdateService.MyBinder; any
                    // other binder type throws here.
                    UpdateService.MyBinder binder = (UpdateService.MyBinder) conn;
                    updateService = binder.getService();
                    updateService.setOnDownloadListener(MainActivity.this);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            };
        }
        // BIND_AUTO_CREATE creates the service if it is not running, so this works even though
        // startService is called afterwards.
        bindService(new Intent(this, UpdateService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    public void cancelUpdate() {
        if (updateService != null) {
            updateService.cancelDownload();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDownloadStart() {
        if (updateDialog != null) {
            // Download callbacks pass dialog work to runOnUiThread, which runs it at once on the
            // UI thread or posts it there otherwise, because the dialog's views are changed.
            runOnUiThread(this::dismissUpdateDialog);
        }
    }

    /**
     * Puts updateDialog into its download-start state; it is called only after the null check in
     * onDownloadStart.
     */
    private void dismissUpdateDialog() {
        updateDialog.showDownloadStart();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDownloadProgress(int currentSize) {
        if (updateDialog != null) {
            // The lambda captures currentSize, so the value reported in this callback is the one
            // applied on the UI thread.
            runOnUiThread(() -> applyProgress(currentSize));
        }
    }

    private void applyProgress(int currentSize) {
        updateDialog.setProgress(currentSize);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onDownloadFinish() {
        if (updateDialog != null) {
            // Moves the dialog to its finished state through the same UI-thread hand-off as the
            // other callbacks.
            runOnUiThread(this::finishUpdateDialog);
        }
    }

    private void finishUpdateDialog() {
        updateDialog.showFinished();
    }

    /**
     * Bus entry point tagged requestVersionCode. It reruns the update check, and the user loading
     * that follows it, for the posted activity.
     */
    @Subscribe(tags = {
            @Tag("requestVersionCode")
    }, thread = EventThread.MAIN_THREAD)
    public void requestVersionCode(TBaseActivity activity) {
        presenter.requestVersionCode(activity);
    }

    /**
     * The scan_trans payload is not read; any such event simply switches to the QR tab.
     */
    @Subscribe(tags = {
            @Tag("scan_trans")
    }, thread = EventThread.MAIN_THREAD)
    public void scanTrans(String payload) {
        selectTab(TAB_TRANS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解绑下载服务
        if (serviceConnection != null) {
            // Unbinding runs whenever a connection object exists, which happens only after
            // bindUpdateService has been called.
            unbindService(serviceConnection);
        }
        // 释放下载服务
        if (updateService != null) {
            // release is called only if the service connected and set updateService.
            updateService.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same shortcut handling as onCreate to an intent delivered to the running
        // activity. With no extras, isShortCut keeps its previous value, so after an earlier
        // shortcut launch the screen switches to the QR tab again.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isShortCut = bundle.getBoolean("SHORT_CUT",false);
        }
        if (isShortCut) {
            selectTab(TAB_TRANS);
        }
    }
}
