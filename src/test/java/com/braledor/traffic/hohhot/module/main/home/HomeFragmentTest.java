/*
 * Exercises the home tab: notices and their list screen with paged loading, pushed notifications,
 * the recharge and scan entries, and the news page. Helpers search a view tree depth-first for a
 * TextView with an exact text, then climb from it to the enclosing list row and click that row.
 * Another helper delivers a type 2 push carrying a given notification text. Expected titles, dates
 * and URLs come from the test server's data, and page URLs are checked against its host.
 */
package com.braledor.traffic.hohhot.module.main.home;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.traffic.domain.bean.main.home.news.NewsListResponse;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.home.news.presentation.HomeNewsFragment;
import com.braledor.traffic.hohhot.module.main.home.news.presentation.adapter.HomeNewsAdapter;
import com.braledor.traffic.hohhot.module.main.home.notice.presentation.activity.HomeNoticeActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.message.presentation.activity.NotifyMessageActivity;

import com.braledor.traffic.hohhot.module.recharge.online.presentation.RechargeOnlineActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** Clicks the list row (ll_main_news) that shows the text. */
    static void clickRow(View root, String text) {
        // Climbs parent by parent from the matched text to the container with id ll_main_news, so
        // the click lands on the row rather than on the text inside it.
        View view = find(root, text);
        while (view.getId() != R.id.ll_main_news) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // Matches the whole text exactly and returns the first match in depth-first order,
        // searching children first to last. Null means nothing in the tree matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition also guards the cast, stopping before getChildCount when the view is
        // not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void push(Activity activity, String notification) {
        // Message type 2 carries the notification text inside data. The text is pasted into the
        // JSON as it is, so quotes or backslashes in it would break the message.
        JPushInterface.deliverPush(activity, JPushInterface.ACTION_MESSAGE_RECEIVED, null,
                "{\"msgType\":\"2\",\"data\":{\"notification\":\"" + notification + "\"}}", null);
    }

    @Test
    public void showsNoticesAndPushesAndOpensTheHomeEntries() {
        MainActivity main = signIn("13912340401");
        // Both the notice text and its date range come from the server's notice data.
        waitFor(() -> texts(main).contains("Line 1 runs until 23:00 from Monday"));
        assertTrue(texts(main).contains("2024/06/01-2024/06/30"));

        // A notice row opens H5Activity at the server host plus the notice's page path.
        clickRow(main.getWindow().getDecorView(), "Ride with the QR code: 20% off on weekends");
        assertEquals(TestApp.server.hostUrl() + "/notices/weekend-offer.html",
                started(main, H5Activity.class).getStringExtra(H5Activity.URL));

        // The bus time entry opens a page outside the test server, so only its URL prefix is
        // checked.
        click(main, R.id.busTime);
        assertTrue(started(main, H5Activity.class).getStringExtra(H5Activity.URL).startsWith("https://web.chelaile.net.cn/"));

        click(main, R.id.notice);
        HomeNoticeActivity notices = next(main, HomeNoticeActivity.class);
        RecyclerView noticeList = notices.findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> noticeAdapter = (BaseQuickAdapter<?, ?>) noticeList.getAdapter();
        // The first page of the notice list holds 10 items. Scrolling to the last one loads the
        // next page, and a total of 14 means that page held 4.
        waitFor(() -> noticeAdapter.getData().size() == 10);
        assertTrue(texts(notices).contains("Bus stops on Xinhua Street move for road works"));
        noticeList.scrollToPosition(9);
        waitFor(() -> noticeAdapter.getData().size() == 14);
        noticeList.scrollToPosition(13);
        // Scrolling to the end again and idling for a second must leave the count at 14, so no
        // further page is appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(14, noticeAdapter.getData().size());
        assertTrue(texts(notices).contains("Winter timetable ends on March 15"));

        // Three pushes are sent, but the screen shows only the two newest: Push three and Push two
        // appear, Push one does not.
        push(main, "Push one");
        push(main, "Push two");
        push(main, "Push three");
        waitFor(() -> texts(main).contains("Push three"));
        assertTrue(texts(main).contains("Push two"));
        assertFalse(texts(main).contains("Push one"));
        click(main, R.id.ll_notify_layout);
        started(main, NotifyMessageActivity.class);

        // Both the hoping entry and the card recharge image start the online recharge screen.
        click(main, R.id.hoping);
        started(main, RechargeOnlineActivity.class);
        click(main, R.id.iv_card_recharge);
        started(main, RechargeOnlineActivity.class);

        // The scan icon switches the main pager to page 1.
        click(main, R.id.iv_scan);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager_new)).getCurrentItem());
    }

    @Test
    public void showsTheNewestNewsPageAndOpensAnItem() {
        MainActivity main = signIn("13912340402");
        // The news fragment is picked by type among the main screen's fragments, and the last
        // match wins if there are several.
        HomeNewsFragment news = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            news = fragment instanceof HomeNewsFragment ? (HomeNewsFragment) fragment : news;
        }
        RecyclerView list = news.getView().findViewById(R.id.recycle_view);
        // The adapter fills after the news request answers, so at least one item is awaited first.
        waitFor(() -> ((HomeNewsAdapter) list.getAdapter()).getData().size() > 0);

        List<String> titles = new ArrayList<>();
        for (NewsListResponse item : ((HomeNewsAdapter) list.getAdapter()).getData()) {
            titles.add(item.getTt());
        }
        // The page must hold exactly these five titles in this order.
        assertEquals(Arrays.asList("City opens three new bus lanes", "Grassland festival draws record crowds",
                "Electric buses now serve every district", "Weekend weather: sunny and mild",
                "Museum extends opening hours for summer"), titles);

        // clickRow climbs to ll_main_news here too, so news rows use the same container id as
        // notice rows. The third item opens the server's n03 page.
        clickRow(list, "Electric buses now serve every district");
        assertEquals(TestApp.server.hostUrl() + "/news/n03.html",
                started(main, H5Activity.class).getStringExtra(H5Activity.URL));
    }
}
