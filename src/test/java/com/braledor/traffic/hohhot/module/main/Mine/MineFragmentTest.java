/*
 * Gives a user state 1 and a card number on the server, then signs in. It checks that the tab
 * buttons move the main pager to pages 1 and 2. It checks that the Mine page shows the phone
 * number, the card number and the normal-state label. Finally, each Mine entry must start its own
 * screen.
 */
package com.braledor.traffic.hohhot.module.main.Mine;

import android.support.v4.view.ViewPager;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.assistant.about.AboutUs;
import com.braledor.traffic.hohhot.module.assistant.help.HelpActivity;
import com.braledor.traffic.hohhot.module.card.unbind.presentation.activity.UnbindCitizenCardActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.riding.record.presentation.activity.RidingRecordActivity;
import com.braledor.traffic.hohhot.module.set.presentation.activity.SettingActivity;

import org.junit.Test;

import java.util.List;

import transitserver.TransitServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTest {

    @Test
    public void showsTheStoredUserAndOpensItsEntries() {
        // Both fields are set on the server record before sign-in, so the data loaded at sign-in
        // already carries them.
        TransitServer.User user = TestApp.server.userFor("13912340601");
        user.state = "1";
        user.cardId = "1501000000123456";
        MainActivity main = signIn("13912340601");

        click(main, R.id.tab_trans);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager_new)).getCurrentItem());
        click(main, R.id.tab_mine);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_pager_new)).getCurrentItem());
        String card = main.getString(R.string.card_number, "1501000000123456");
        // The card text appears only once the page has its user data, so it is awaited before the
        // other texts are read in one snapshot.
        waitFor(() -> texts(main).contains(card));
        List<String> texts = texts(main);
        assertTrue(texts.contains("13912340601"));
        assertTrue(texts.contains(main.getString(R.string.state_normal)));

        // The entries are clicked in turn on the same main screen, and each click is followed by a
        // check that its matching activity was started.
        click(main, R.id.tv_trans_record);
        started(main, RidingRecordActivity.class);
        click(main, R.id.iv_citizen_card_state);
        started(main, UnbindCitizenCardActivity.class);
        click(main, R.id.tv_set);
        started(main, SettingActivity.class);
        click(main, R.id.tv_help);
        started(main, HelpActivity.class);
        click(main, R.id.tv_about_us);
        started(main, AboutUs.class);
    }
}
