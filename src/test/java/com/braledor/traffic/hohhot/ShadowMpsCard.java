package com.braledor.traffic.hohhot;

import com.ralnera.mpscard.BleExchange;
import com.ralnera.mpscard.CardInfo;
import com.ralnera.mpscard.MpsCard;
import com.ralnera.mpscard.NfcExchange;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mpscardjni.MpsCardJni;

/**
 * Host set-up, not app code: the JVM can't load MpsCard's native library mpscard_jni, so its
 * loading is skipped and its natives go to the library's stand-in (stubs/mpscardjni), which talks
 * to the card through the exchange MpsCard hands it, as the library does. MpsCard's own Java code
 * runs unchanged.
 */
@Implements(MpsCard.class)
public class ShadowMpsCard {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int IcBleRead(BleExchange bleTransceiver, CardInfo cardInfo) {
        return MpsCardJni.read(bleTransceiver::transceive, cardInfo);
    }

    @Implementation
    protected static int IcBleRecharge(BleExchange bleTransceiver, int rechargeAmount, String initData,
                                       int merchantNo, String terminalNo, int rechargeMode) {
        return MpsCardJni.recharge(bleTransceiver::transceive, rechargeAmount, initData, merchantNo, terminalNo, rechargeMode);
    }

    @Implementation
    protected static String IcErrorMessage(int error) {
        return MpsCardJni.errorMessage(error);
    }

    @Implementation
    protected static int IcNfcRead(NfcExchange nfcTransceiver, CardInfo cardInfo) {
        return MpsCardJni.read(nfcTransceiver::transceive, cardInfo);
    }

    @Implementation
    protected static int IcNfcRecharge(NfcExchange nfcTransceiver, int rechargeAmount, String initData,
                                       int merchantNo, String terminalNo, int rechargeMode) {
        return MpsCardJni.recharge(nfcTransceiver::transceive, rechargeAmount, initData, merchantNo, terminalNo, rechargeMode);
    }
}
