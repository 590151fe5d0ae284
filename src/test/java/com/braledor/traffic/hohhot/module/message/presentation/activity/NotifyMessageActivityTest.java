/*
 * Fills the inbox with three pushed notifications of message types 1, 2 and 3, then opens it
 * through its router path. It checks the order of the items, what tapping two of them does, and
 * that clearing empties both the list and the stored messages. The push helper delivers a
 * notification-received broadcast with a title and an extra JSON. It then idles the main looper so
 * the broadcast is handled before the next step.
 */
package com.braledor.traffic.hohhot.module.message.presentation.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.riding.record.detail.presentation.RidingRecordDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotifyMessageActivityTest extends AppTest {

    static void push(String title, String extra) {
        JPushInterface.deliverPush(RuntimeEnvironment.getApplication(),
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, title, null, extra);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Kept messages list newest first, open by type, and "clear all" empties the inbox once confirmed. */
    @Test
    public void inboxListsOpensAndClears() {
        push("Trip", "{\"msgType\":\"1\",\"data\":\"{\\\"lineName\\\":\\\"7\\\",\\\"payStatus\\\":\\\"0\\\","
                + "\\\"realAmount\\\":90,\\\"transAmount\\\":100,\\\"transSeqId\\\":\\\"T7\\\"}\"}");
        push("Notice", "{\"msgType\":\"2\",\"data\":{\"notification\":\"Card office closed today\"}}");
        push("New fares", "{\"msgType\":\"3\",\"data\":{\"announcementUrl\":\"http://127.0.0.1/fares\"}}");

        ARouter.getInstance().build("/main/message").navigation();
        // The router's navigation is read back as the next started intent, and the activity is
        // built from that intent so any extras it carries are kept.
        NotifyMessageActivity inbox = Robolectric.buildActivity(NotifyMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> texts = texts(inbox);
        assertTrue(texts.indexOf("New fares") < texts.indexOf("Card office closed today"));
        assertTrue(texts.indexOf("Card office closed today") < texts.indexOf("Line 7"));

        // Position 1 is the type 2 notice, which shows a dialog. After OK closes it, position 2,
        // the trip, opens its riding record detail showing T7.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item).performClick();
        assertTrue(texts(next(inbox, RidingRecordDetailActivity.class)).contains("T7"));

        // The right title button asks for confirmation first. Before OK the list still shows the
        // trip; after OK both the stored messages and the adapter hold zero items.
        click(inbox, R.id.title_default_right);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(inbox).contains("Line 7"));
        confirm.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SharedPreferenceConfig.getNotifyMessages().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
