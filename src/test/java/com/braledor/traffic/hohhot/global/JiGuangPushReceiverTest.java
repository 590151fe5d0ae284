/*
 * Drives the app's push handling end to end. push hands a payload to the app and drains the main
 * looper, and trip builds the trip message JSON that both tests feed it. One test follows a
 * received trip message to the home preview and the inbox, then opens notifications of two message
 * types and checks where each one routes. The other test checks the message list stored through
 * SharedPreferenceConfig for its cap, its order and how it replaces repeats.
 */
package com.braledor.traffic.hohhot.global;

import android.content.Intent;
import android.os.Looper;

import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.message.presentation.activity.NotifyMessageActivity;
import com.braledor.traffic.hohhot.module.riding.record.detail.presentation.RidingRecordDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JiGuangPushReceiverTest extends AppTest {

    /**
     * Builds a type 1 message whose data carries the given trip ID, line name and pay status; the
     * amounts are fixed, and realAmount 180 is the figure the home preview shows as 1.80 yuan.
     */
    static String trip(String transSeqId, String line, String payStatus) {
        return "{\"msgType\":\"1\",\"data\":{\"lineName\":\"" + line + "\",\"payStatus\":\"" + payStatus
                + "\",\"realAmount\":180,\"transAmount\":200,\"transSeqId\":\"" + transSeqId
                + "\",\"payName\":\"WeChat Pay\",\"returnCode\":\"Payment succeeded\"}}";
    }

    static void push(String action, String title, String message, String extra) {
        JPushInterface.deliverPush(RuntimeEnvironment.getApplication(), action, title, message, extra);
        // Idling the main looper runs whatever handling the delivery posted to the main thread, so
        // callers can assert as soon as push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pushed message shows on the home preview and in the inbox; opening notifications routes them. */
    @Test
    public void pushedMessageShowsOnHomeAndInInboxAndOpens() {
        MainActivity main = signIn("13900060003");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, trip("T52", "52", "1"), null);
        waitFor(() -> texts(main).contains("Line 52, paid 1.80 yuan"));

        click(main, R.id.ll_notify_layout);
        NotifyMessageActivity inbox = next(main, NotifyMessageActivity.class);
        waitFor(() -> texts(inbox).contains("Line 52"));

        // Opening a type 1 notification leads to that trip's record detail, while opening a type 3
        // one that carries announcementUrl starts the web page screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "Trip", null, trip("T52", "52", "1"));
        next(inbox, RidingRecordDetailActivity.class);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "New fares", null,
                "{\"msgType\":\"3\",\"data\":{\"announcementUrl\":\"http://127.0.0.1/fares\"}}");
        Intent started = shadowOf(inbox).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
    }

    /** At most 20 messages are kept, newest first; a repeat of a trip replaces the earlier one. */
    @Test
    public void keepsTwentyNewestWithoutRepeats() {
        // After T1 to T3 the list is T3, T2, T1; the repeated T2 with pay status 1 moves to the
        // front with its new status, giving T2, T3, T1 and still three entries.
        for (int i = 1; i <= 3; i++) {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, trip("T" + i, "1", "0"), null);
        }
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, trip("T2", "1", "1"), null);
        List<NotifyMessage> kept = SharedPreferenceConfig.getNotifyMessages();
        assertEquals(3, kept.size());
        assertEquals("T2", kept.get(0).getData().getTransSeqId());
        assertEquals("1", kept.get(0).getData().getPayStatus());
        assertEquals("T3", kept.get(1).getData().getTransSeqId());

        // T4 to T21 put 18 more at the front, 21 in all, so the cap of 20 drops the oldest, T1,
        // and T3 becomes the last entry.
        for (int i = 4; i <= 21; i++) {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, trip("T" + i, "1", "0"), null);
        }
        kept = SharedPreferenceConfig.getNotifyMessages();
        assertEquals(20, kept.size());
        assertEquals("T21", kept.get(0).getData().getTransSeqId());
        assertTrue(kept.stream().noneMatch(m -> m.getData().getTransSeqId().equals("T1")));

        // A repeat in a full list replaces its own entry only; the oldest stays.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, null, trip("T15", "1", "1"), null);
        kept = SharedPreferenceConfig.getNotifyMessages();
        assertEquals(20, kept.size());
        assertTrue(kept.stream().anyMatch(m -> m.getData().getTransSeqId().equals("T3")));
    }
}
