package com.ralnera.utils;

import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.ralnera.mpscard.CardInfo;
import com.ralnera.mpscard.MpsCard;
import com.ralnera.mpscard.NfcExchange;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads and recharges a transit card held to the phone, over IsoDep, through MpsCard. The card
 * commands themselves are in MpsCard's device library mpscard_jni; where it cannot be loaded, a
 * read or recharge reports -1. Work runs on one background thread; results come back on the main
 * thread as MpsCard's return code, 0 meaning success.
 */
public class NfcManage {

    /**
     * Foreground dispatch filter: cards that speak IsoDep.
     */
    public static final IntentFilter[] intentFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
    public static final String[][] techLists = new String[][]{new String[]{IsoDep.class.getName()}};

    /**
     * Merchant account values MpsCard's recharge takes along with the amount. The app's sources do
     * not hold them; set them for the merchant account in use.
     */
    private static final String INIT_DATA = "";
    private static final int MERCHANT_NO = 0;
    private static final String TERMINAL_NO = "";
    private static final int RECHARGE_MODE = 0;

    private static final int FAILED = -1;

    public interface OnResultListener {
        void onResult(int code);
    }

    private static final NfcManage INSTANCE = new NfcManage();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile Tag tag;
    private volatile CardInfo cardInfo;

    private NfcManage() {
    }

    public static NfcManage getInstance() {
        return INSTANCE;
    }

    /**
     * The card of the last read, whatever its result; null before the first read.
     */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Reads the card behind tag, which is kept for a later recharge.
     */
    public void readCard(Parcelable tag, OnResultListener listener) {
        this.tag = (Tag) tag;
        worker.execute(() -> {
            CardInfo info = new CardInfo();
            int code = exchange(nfc -> MpsCard.IcNfcRead(nfc, info));
            cardInfo = info;
            mainHandler.post(() -> listener.onResult(code));
        });
    }

    /**
     * Loads amount (in cents) onto the card of the last read.
     */
    public void recharge(int amount, OnResultListener listener) {
        worker.execute(() -> {
            int code = exchange(nfc -> MpsCard.IcNfcRecharge(nfc, amount, INIT_DATA, MERCHANT_NO, TERMINAL_NO, RECHARGE_MODE));
            mainHandler.post(() -> listener.onResult(code));
        });
    }

    private interface CardCommand {
        int run(NfcExchange exchange);
    }

    private int exchange(CardCommand command) {
        IsoDep isoDep = tag == null ? null : IsoDep.get(tag);
        if (isoDep == null) {
            return FAILED;
        }
        try {
            isoDep.connect();
            return command.run(new NfcExchange(isoDep));
        } catch (Exception | LinkageError e) {
            SystemUtil.log("nfc card: " + e);
            return FAILED;
        } finally {
            try {
                isoDep.close();
            } catch (Exception ignored) {
            }
        }
    }
}
