/*
 * Hosts online recharge as tabs: citizen card, Bluetooth card, and a third NFC card-reading tab
 * only when an NFC adapter exists. Launch extras pick the mode. readIntentExtras parses them, then
 * updateViewsForState either shows every tab or pins the pager to index 2. A later Intent
 * delivered to onNewIntent is parsed the same way. When the pager is on index 2, its extras and
 * the Intent are passed on to the NfcReadCardFragment last given to setCurrentFragment.
 */
package com.braledor.traffic.hohhot.business.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.pay.fragment.NfcReadCardFragment;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeBluetoothFragment;
import com.braledor.traffic.hohhot.business.pay.fragment.RechargeOnlineFragment;
import com.braledor.traffic.hohhot.common.util.ResUtils;
import com.braledor.traffic.hohhot.common.base.activity.BaseTabActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class RechargeOnlineActivity extends BaseTabActivity {


    //充值记录id
    public static final String EXTRA_RECHARGE_ID = "recharge_id";

    public static final String EXTRA_IS_NFC_READ = "is_nfc_read";

    public static final String EXTRA_CURRENT_STATE = "current_state";

    public static final String EXTRA_SUPPLY_MONEY = "supply_money";

    public static final String EXTRA_CARD_ID = "card_id";

    public static final String EXTRA_SEQUENCE_NUMBER = "sequence_number";

    public static final String EXTRA_CARD_TAG = "card_tag";

    private Bundle intentExtras;

    /**
     * Starts true, so a launch with no extras counts as an NFC read. When extras exist but lack
     * EXTRA_IS_NFC_READ, getBoolean returns false.
     */
    private boolean nfcRead = true;

    private BaseFragment currentFragment;

    /**
     * 0 shows all tabs when NFC exists, and 2 pins the NFC tab; any other value leaves the views
     * as they are. It is updated only when nfcRead is true, so otherwise it keeps its earlier
     * value, which is 0 on a first launch.
     */
    private int currentState;

    public static void start(Context context, int currentState, int rechargeId, boolean nfcRead,
                             int supplyMoney, String cardId, String sequenceNumber) {
        Intent intent = new Intent(context, RechargeOnlineActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CURRENT_STATE, currentState);
        intent.putExtra(EXTRA_RECHARGE_ID, rechargeId);
        intent.putExtra(EXTRA_IS_NFC_READ, nfcRead);
        intent.putExtra(EXTRA_SUPPLY_MONEY, supplyMoney);
        intent.putExtra(EXTRA_CARD_ID, cardId);
        intent.putExtra(EXTRA_SEQUENCE_NUMBER, sequenceNumber);
        context.startActivity(intent);
    }

    /**
     * Shortcut launch with recharge id 0, money 0, and an empty card id and sequence number.
     * nfcRead is true, so currentState takes effect.
     */
    public static void start(Context context, int currentState) {
        RechargeOnlineActivity.start(context, currentState, 0, true, 0, "", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate so that intentExtras and nfcRead are already set if the
        // base class's setup reads them. setupFragments, for example, passes intentExtras to the
        // NFC tab.
        readIntentExtras(getIntent());
        super.onCreate(savedInstanceState);
        setTitle(ResUtils.getString(R.string.card_online_recharge));
        setRightText(ResUtils.getString(R.string.recharge_record));
        // Uses the clicked view's context to open the recharge record list.
        getRightText().setOnClickListener(v -> RechargeRecordListActivity.start(v.getContext()));
        updateViewsForState();
        // A non-NFC launch jumps to index 2 regardless of state. That index is the NFC tab when
        // setupFragments added it.
        if (!nfcRead) {
            viewPager.setCurrentItem(2);
        }
    }

    private void readIntentExtras(Intent intent) {
        intentExtras = intent.getExtras();
        if (intentExtras == null) {
            return;
        }
        nfcRead = intentExtras.getBoolean(EXTRA_IS_NFC_READ);
        // Example: start(ctx, 2, id, false, ...) skips this branch, so currentState stays 0 and
        // only the jump in onCreate selects index 2.
        if (nfcRead) {
            currentState = intentExtras.getInt(EXTRA_CURRENT_STATE);
        }
    }

    private void updateViewsForState() {
        // State 0 changes views only if an NFC adapter exists; without one the tab bar keeps
        // whatever visibility it had.
        if (currentState == 0 && nfcAdapter != null) {
            getTabLayout().setVisibility(View.VISIBLE);
            setScrollEnabled(true);
            getRightText().setVisibility(View.VISIBLE);
        } else if (currentState == 2) {
            getTabLayout().setVisibility(View.GONE);
            setScrollEnabled(false);
            getRightText().setVisibility(View.GONE);
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Holds the fragment that onNewIntent forwards to. Only an NfcReadCardFragment held here
     * receives anything.
     */
    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    protected void setupFragments() {
        Fragment fragment1 = Fragment.instantiate(this,
            RechargeOnlineFragment.class.getName(), null);
        Fragment fragment2 = Fragment.instantiate(this,
            RechargeBluetoothFragment.class.getName(), null);
        pagerAdapter.addTab(fragment1, ResUtils.getString(R.string.recharge_citizen_card));
        pagerAdapter.addTab(fragment2, ResUtils.getString(R.string.recharge_bluetooth_card));
        // The NFC tab exists only with an adapter, and it gets the launch extras as its arguments.
        if (nfcAdapter != null) {
            Fragment fragment3 = Fragment.instantiate(this,
                NfcReadCardFragment.class.getName(), intentExtras);
            pagerAdapter.addTab(fragment3, ResUtils.getString(R.string.recharge_nfc));
            // If NFC is off, a toast explains why and the system NFC settings open. This happens
            // every time setupFragments runs.
            if (!nfcAdapter.isEnabled()) {
                showToastWithResId(R.string.recharge_nfc_open_tips);
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 必须要用 setIntent 覆盖掉,否则getIntent 获取的一直是最初的 Intent
        setIntent(intent);
        // Parsed only after setIntent, so getIntent and intentExtras describe the same Intent.
        readIntentExtras(intent);
        updateViewsForState();
        // A new Intent is forwarded only while the pager shows index 2; on any other tab it only
        // updates state and views.
        if (viewPager.getCurrentItem() != 2) {
            return;
        }
        NfcReadCardFragment nfcReadCardFragment =
            currentFragment instanceof NfcReadCardFragment ? (NfcReadCardFragment) currentFragment : null;
        // Arguments are refreshed only for NFC-read intents. handleNfcIntent still runs whenever
        // the held fragment is an NfcReadCardFragment.
        if (nfcRead && nfcReadCardFragment != null) {
            nfcReadCardFragment.updateArguments(intentExtras);
        }
        if (nfcReadCardFragment != null) {
            nfcReadCardFragment.handleNfcIntent(intent);
        }
    }
}
