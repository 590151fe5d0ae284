/*
 * Hosts the online recharge tabs: citizen card, Bluetooth card and, only when the device has an
 * NFC adapter, an NFC tab at index 2. Launch extras set currentState and isNfcRead, which decide
 * whether the tab strip shows or the page is locked to NFC. NFC intents arriving through
 * onNewIntent are steered to index 2 and forwarded to the NFC fragment. If that page is not yet
 * selected, isNfcRead is set false as a pending marker, and onFragmentSelected finishes the
 * hand-off once the NFC fragment reports itself.
 */
package com.braledor.traffic.hohhot.module.recharge.online.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.module.recharge.online.bluetooth.presentation.RechargeBluetoothFragment;
import com.braledor.traffic.hohhot.module.recharge.online.citizen.presentation.RechargeCitizenFragment;
import com.braledor.traffic.hohhot.module.recharge.online.nfc.presentation.NfcReadCardFragment;
import com.braledor.traffic.lib.common.activity.TBaseTabActivity;
import com.braledor.traffic.lib.common.fragment.TBasePresenterFragment;

/**
 * RechargeOnlineActivity: 用于在线充值。使用TabLayout显示市民卡、蓝牙卡以及NFC等不同充值方式。
 */
@Route(path = "/recharge/online")
public class RechargeOnlineActivity extends TBaseTabActivity {

    /**
     * 卡充值状态
     */
    public static final String EXTRA_CURRENT_STATE = "current_state";
    public static final String EXTRA_RECHARGE_ID = "recharge_id";
    public static final String EXTRA_IS_NFC_READ = "is_nfc_read";
    public static final String EXTRA_SUPPLY_MONEY = "supply_money";
    public static final String EXTRA_CARD_ID = "card_id";
    public static final String EXTRA_SEQUENCE_NUMBER = "sequence_number";
    public static final String EXTRA_CARD_TAG = "card_tag";

    /**
     * Recharge type read from EXTRA_CURRENT_STATE: 0 shows the tabs, 2 locks the page to NFC, and
     * any other value leaves the tab views as they are.
     */
    private int currentState;

    /**
     * NFC读卡器是否读取卡
     */
    private boolean isNfcRead = true;

    private Bundle mBundle;
    /**
     * Last fragment reported through onFragmentSelected; forwardIntentToNfc delivers only when it
     * is the NFC fragment.
     */
    private TBasePresenterFragment currentFragment;

    public static void start(Context context, int currentState, int rechargeId, boolean isNfcRead, int money, String cardId, String orderId) {
        Intent intent = new Intent(context, RechargeOnlineActivity.class);
        // Starting an activity from a non-activity context, such as an application context, needs
        // a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CURRENT_STATE, currentState);
        intent.putExtra(EXTRA_RECHARGE_ID, rechargeId);
        intent.putExtra(EXTRA_IS_NFC_READ, isNfcRead);
        intent.putExtra(EXTRA_SUPPLY_MONEY, money);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_SEQUENCE_NUMBER, orderId);
        context.startActivity(intent);
    }

    public static void startForState(Context context, int currentState) {
        // Example: startForState(ctx, 2) yields isNfcRead true and currentState 2, so the tab
        // strip is hidden and the NFC page is shown.
        start(context, currentState, 0, true, 0, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在创建Tab之前读取 Intent 信息
        parseIntent(getIntent());
        super.onCreate(savedInstanceState);
        setTitle(StringUtils.getString(R.string.card_online_recharge));
        setRightText(StringUtils.getString(R.string.recharge_record));
        getRightText().setOnClickListener(this::openRechargeRecord);
        updateTabVisibility();
        // 未读卡时切换到NFC界面
        if (!isNfcRead) {
            getViewPager().setCurrentItem(2);
        }
    }

    private void openRechargeRecord(View view) {
        Navigation.navigateToRechargeRecord(this, null);
    }

    /**
     * 解析Intent对象
     */
    private void parseIntent(Intent intent) {
        // Kept in a field because initTabs passes it as the NFC fragment's arguments and
        // forwardIntentToNfc sends it on.
        mBundle = intent.getExtras();
        // 无参数时使用默认充值流程
        if (mBundle == null) {
            // Returning here keeps the earlier isNfcRead and currentState, which start as true and
            // 0.
            return;
        }
        // Bundle.getBoolean gives false when the key is absent, so extras without this key mark
        // the intent as unread.
        isNfcRead = mBundle.getBoolean(EXTRA_IS_NFC_READ);
        // 取得充值时的类型
        if (isNfcRead) {
            // When isNfcRead is false, currentState keeps its previous value.
            currentState = mBundle.getInt(EXTRA_CURRENT_STATE);
        }
    }

    /**
     * 根据充值类型，支配Tab显示/隐藏
     */
    private void updateTabVisibility() {
        // TabView 显示/隐藏
        if (currentState == 0 && getNfcAdapter() != null) {
            // Only the default state on an NFC-capable device shows the tab strip, lets the pager
            // scroll and shows the record link.
            getTabLayout().setVisibility(View.VISIBLE);
            setScrollEnabled(true);
            getRightText().setVisibility(View.VISIBLE);
        } else if (currentState == 2) {
            // State 2 hides the tabs and record link and disables scrolling, so the user stays on
            // the NFC page.
            getTabLayout().setVisibility(View.GONE);
            setScrollEnabled(false);
            getRightText().setVisibility(View.GONE);

            // 设置NFC页面
            getViewPager().setCurrentItem(2);
        }
    }

    public void onFragmentSelected(TBasePresenterFragment fragment) {
        currentFragment = fragment;
        // A false isNfcRead here means handleIntent is waiting for the NFC page. The saved intent
        // is replayed now, and the flag is reset afterwards so later selections do not replay it.
        if (!isNfcRead && fragment instanceof NfcReadCardFragment) {
            // NFC页面就绪后处理等待中的Intent
            handleIntent(getIntent());
            isNfcRead = true;
        }
    }

    @Override
    protected void initTabs() {
        // Tab order matters: the NFC tab is added third, which is why the other methods refer to
        // it as index 2.
        getPagerAdapter().addFragment(Fragment.instantiate(this, RechargeCitizenFragment.class.getName(), null), StringUtils.getString(R.string.recharge_citizen_card));
        getPagerAdapter().addFragment(Fragment.instantiate(this, RechargeBluetoothFragment.class.getName(), null), StringUtils.getString(R.string.recharge_bluetooth_card));
        // 是否支持NFC，支持则加入NFC卡充值Tab
        if (getNfcAdapter() != null) {
            getPagerAdapter().addFragment(Fragment.instantiate(this, NfcReadCardFragment.class.getName(), mBundle), StringUtils.getString(R.string.recharge_nfc));
            // NFC未开启时提示并打开设置
            if (!getNfcAdapter().isEnabled()) {
                showToast(R.string.recharge_nfc_open_tips);
                Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                startActivity(intent);
            }
        }
    }

    /**
     * 获取由NFC Intent触发的onNewIntent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A discovered NFC tag jumps straight to the NFC page, without smooth scrolling, before
        // the intent is handled.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction()) && getViewPager().getCurrentItem() != 2) {
            getViewPager().setCurrentItem(2, false);
        }
        handleIntent(intent);
    }

    /**
     * 处理Intent
     */
    private void handleIntent(Intent intent) {
        // Storing the intent lets onFragmentSelected replay it through getIntent once the NFC page
        // is selected.
        setIntent(intent);
        parseIntent(intent);
        updateTabVisibility();

        // 不在NFC页面时先切换过去，待页面选中后再处理
        if (getViewPager().getCurrentItem() != 2) {
            // This flag is what onFragmentSelected checks to finish the hand-off.
            isNfcRead = false;
            getViewPager().setCurrentItem(2);
        } else { // 传递Intent
            forwardIntentToNfc(intent);
        }
    }

    private void forwardIntentToNfc(Intent intent) {
        NfcReadCardFragment nfcCurrentFragment = null;
        if (currentFragment instanceof NfcReadCardFragment) {
            nfcCurrentFragment = (NfcReadCardFragment) currentFragment;
        }
        // 传递Bundle
        if (isNfcRead && nfcCurrentFragment != null) {
            nfcCurrentFragment.updateArguments(mBundle);
        }
        if (nfcCurrentFragment != null) {
            nfcCurrentFragment.handleNfcIntent(intent);
        }
    }
}
