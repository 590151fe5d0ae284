/*
 * Opens the info pages: the transport agreement from the login screen, the manual, the FAQ and the
 * phone contact from Help, and the version on About, checking each page's title text and image.
 */
package com.braledor.traffic.hohhot.module.assistant;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.assistant.about.AboutUs;
import com.braledor.traffic.hohhot.module.assistant.function.ImageShowActivity;
import com.braledor.traffic.hohhot.module.assistant.help.HelpActivity;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AssistantPagesTest extends AppTest {

    /**
     * Passes when the page's texts include the given title string and the drawable in iv_info was
     * created from the given resource ID.
     */
    static void assertShows(ImageShowActivity page, int title, int image) {
        assertTrue(texts(page).contains(page.getString(title)));
        ImageView shown = page.findViewById(R.id.iv_info);
        assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void agreementHelpAndAboutOpenWithTheirContent() {
        // The login screen is built directly, with no one signed in, because the agreement link
        // sits on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_agree);
        assertShows(next(login, ImageShowActivity.class), R.string.agreement_transportation, R.mipmap.traffic_agreement);

        MainActivity main = signIn("13912341205");
        click(main, R.id.tab_mine);
        click(main, R.id.tv_help);
        HelpActivity help = next(main, HelpActivity.class);
        click(help, R.id.manual);
        assertShows(next(help, ImageShowActivity.class), R.string.use_instructions, R.mipmap.used_explain);
        click(help, R.id.feedback);
        assertShows(next(help, ImageShowActivity.class), R.string.FAQ, R.mipmap.common_problem);
        // Contacting service opens no app screen; it starts a dial intent with a tel URI, which is
        // read from the application's queue of started activities.
        click(help, R.id.contact_service);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());

        click(main, R.id.tv_about_us);
        AboutUs about = next(main, AboutUs.class);
        // 4.5 is the version name the About screen must show.
        assertEquals("4.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
