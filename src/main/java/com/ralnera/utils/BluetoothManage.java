package com.ralnera.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ralnera.mpscard.BleExchange;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.mpscard.MpsCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds bluetooth card readers, and reads and recharges the card in one through BleExchange and
 * MpsCard. The card commands themselves are in MpsCard's device library mpscard_jni; where it
 * cannot be loaded, a read or recharge reports -1. Links and card work run on one background
 * thread; results come back on the main thread as MpsCard's return code, 0 meaning success and
 * -2 meaning the reader could not be linked.
 */
public class BluetoothManage {

    /**
     * Merchant account values MpsCard's recharge takes along with the amount. The app's sources do
     * not hold them; set them for the merchant account in use.
     */
    private static final String INIT_DATA = "";
    private static final int MERCHANT_NO = 0;
    private static final String TERMINAL_NO = "";
    private static final int RECHARGE_MODE = 0;

    private static final int FAILED = -1;
    private static final int LINK_FAILED = -2;

    /**
     * How long a search listens for readers, in milliseconds.
     */
    private static final long SCAN_PERIOD = 5000;

    public interface OnResultListener {
        void onResult(int code);
    }

    public interface OnDevicesFoundListener {
        /**
         * names.get(i) is the name of the reader at addresses.get(i).
         */
        void onDevicesFound(List<String> names, List<String> addresses);
    }

    private final Activity activity;
    private final BleExchange exchange;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile CardInfo cardInfo;
    private boolean scanning;

    public BluetoothManage(Activity activity) {
        this.activity = activity;
        this.exchange = new BleExchange(activity);
    }

    /**
     * The card of the last read, whatever its result; null before the first read.
     */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Listens for readers for SCAN_PERIOD, then reports every one seen. With Bluetooth off it asks
     * the user to turn it on and reports none.
     */
    public void searchDevices(OnDevicesFoundListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !exchange.initialize()) {
            if (adapter != null && !adapter.isEnabled()) {
                activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
            mainHandler.post(() -> listener.onDevicesFound(new ArrayList<>(), new ArrayList<>()));
            return;
        }
        List<String> names = new ArrayList<>();
        List<String> addresses = new ArrayList<>();
        scanning = true;
        exchange.startScanBleDevice(Collections.emptyList(), (name, address) -> {
            names.add(name);
            addresses.add(address);
        });
        mainHandler.postDelayed(() -> {
            scanning = false;
            exchange.stopScanBLeDevice();
            listener.onDevicesFound(names, addresses);
        }, SCAN_PERIOD);
    }

    /**
     * Reads the card in the reader at address. name is the reader's, for the log. With retry, a
     * failed link is tried once more.
     */
    public void readCard(String name, String address, OnResultListener listener, boolean retry) {
        worker.execute(() -> {
            SystemUtil.log("read card in " + name + " " + address);
            CardInfo info = new CardInfo();
            int code = link(address, retry) ? run(() -> MpsCard.IcBleReadPub(exchange, info)) : LINK_FAILED;
            cardInfo = info;
            mainHandler.post(() -> listener.onResult(code));
        });
    }

    /**
     * Loads amount (in cents) onto the card in the reader at address. With retry, a failed link is
     * tried once more.
     */
    public void recharge(int amount, String address, OnResultListener listener, boolean retry) {
        worker.execute(() -> {
            int code = link(address, retry)
                    ? run(() -> MpsCard.IcBleRechargePub(exchange, amount, INIT_DATA, MERCHANT_NO, TERMINAL_NO, RECHARGE_MODE))
                    : LINK_FAILED;
            mainHandler.post(() -> listener.onResult(code));
        });
    }

    /**
     * Stops any search and drops the link.
     */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        worker.shutdownNow();
        if (scanning) {
            scanning = false;
            exchange.stopScanBLeDevice();
        }
        exchange.close();
    }

    private boolean link(String address, boolean retry) {
        if (!exchange.initialize()) {
            return false;
        }
        return exchange.connect(address) || (retry && exchange.connect(address));
    }

    private interface CardCommand {
        int run();
    }

    private int run(CardCommand command) {
        try {
            return command.run();
        } catch (Exception | LinkageError e) {
            SystemUtil.log("bluetooth card: " + e);
            return FAILED;
        } finally {
            exchange.disconnect();
        }
    }
}
