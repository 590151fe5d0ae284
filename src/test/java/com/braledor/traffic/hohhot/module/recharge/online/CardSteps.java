package com.braledor.traffic.hohhot.module.recharge.online;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.braledor.traffic.hohhot.global.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.List;

import transitcard.TransitCard;
import transitserver.RechargeRoutes;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the card recharge tests share: the phone's NFC, a card held to it, and (test side only)
 * WeChat paying an order.
 */
public final class CardSteps {

    /** The user's latest card recharge order on the server stand-in. */
    public static RechargeRoutes.Order lastOrder(String phone) {
        List<RechargeRoutes.Order> orders = RechargeRoutes.orders(TestApp.server.usersByPhone.get(phone));
        assertFalse(orders.isEmpty());
        return orders.get(orders.size() - 1);
    }

    /** The phone has NFC and it is on. */
    public static void nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** The intent the NFC service hands the app for a card held to the phone. */
    public static Intent tapped(TransitCard card) {
        Tag tag = Tag.createMockTag(card.uid, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 1L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, card.uid);
    }

    private CardSteps() {
    }
}
