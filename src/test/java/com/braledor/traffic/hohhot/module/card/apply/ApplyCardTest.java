/*
 * Checks applying for a citizen card from the apply tab: a valid ID number leads to the server's
 * apply page, and the age rules for elderly and student cards are tested at their exact birthday
 * limits. applyTab signs in and opens that tab. apply builds an ID number around a birth date and
 * submits it for a card type. dialogText reads the refusal dialog's text and dismisses it so the
 * next attempt starts clean.
 */
package com.braledor.traffic.hohhot.module.card.apply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.card.handle.presentation.activity.HandleCardActivity;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyCardTest extends AppTest {

    @Test
    public void applyingOpensThePageTheServerNames() {
        HandleCardActivity handle = applyTab("13800900031");
        // The mobile field comes filled in with the signed-in phone number.
        assertEquals("13800900031", ((EditText) handle.findViewById(R.id.et_mobile)).getText().toString());
        ((EditText) handle.findViewById(R.id.et_id)).setText("150104195002280021");
        click(handle, R.id.btn_apply);

        H5Activity page = next(handle, H5Activity.class);
        // Only the start of the page URL is fixed; whatever follows no= is not checked.
        assertTrue(page.getIntent().getStringExtra(H5Activity.URL)
                .startsWith(TestApp.server.hostUrl() + "/card/apply?type=0213&no="));
    }

    @Test
    public void elderlyCardNeedsSixtyAndStudentCardAtMostTwenty() {
        HandleCardActivity handle = applyTab("13800900032");
        LocalDate today = LocalDate.now();

        // Born 60 years ago less a day, the applicant is 59 and refused the elderly card; born
        // exactly 21 years ago, the applicant is 21 and too old for the student card.
        apply(handle, R.id.tv_old_card, today.minusYears(60).plusDays(1));
        assertEquals(handle.getString(R.string.apply_old_card_id_number_exception_tips), dialogText(handle));
        apply(handle, R.id.tv_student_card, today.minusYears(21));
        assertEquals(handle.getString(R.string.apply_student_card_id_number_exception_tips), dialogText(handle));
        assertNull(shadowOf(handle).getNextStartedActivity());

        // One day later the applicant is 20 and gets the student card page, and one turning 60
        // today gets the elderly card page, so both limits include the boundary day.
        apply(handle, R.id.tv_student_card, today.minusYears(21).plusDays(1));
        next(handle, H5Activity.class);
        apply(handle, R.id.tv_old_card, today.minusYears(60));
        next(handle, H5Activity.class);
    }

    /** The apply tab of /card/handle, as Mine opens it when an ID number is stored. */
    static HandleCardActivity applyTab(String phone) {
        MainActivity main = signIn(phone);
        // The 1 selects the apply tab.
        Navigation.navigateToCardHandle(main, 1, null);
        return next(main, HandleCardActivity.class);
    }

    static void apply(HandleCardActivity handle, int type, LocalDate birthDay) {
        // The ID number has 18 characters: a six-digit prefix, the birth date as yyyyMMdd, then
        // four more digits.
        String idNo = "150102" + birthDay.format(DateTimeFormatter.BASIC_ISO_DATE) + "0015";
        ((EditText) handle.findViewById(R.id.et_id)).setText(idNo);
        click(handle, type);
        click(handle, R.id.btn_apply);
    }

    /** The text of the confirm dialog on screen, which is then dismissed. */
    static String dialogText(HandleCardActivity handle) {
        CommonDialog dialog = (CommonDialog) handle.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
        waitFor(() -> dialog.getDialog() != null);
        List<String> texts = new ArrayList<>();
        collect(dialog.getDialog().getWindow().getDecorView(), texts);
        // Dismissing the dialog and waiting until its fragment is gone keeps a later lookup from
        // finding this same dialog.
        dialog.dismissAllowingStateLoss();
        waitFor(() -> handle.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG) == null);
        // Falls back to all collected texts, so a failed assertion shows what the dialog did say.
        return texts.stream().filter(t -> t.contains("qualify")).findFirst().orElse(String.valueOf(texts));
    }

    static void collect(View view, List<String> out) {
        // Only the view's own visibility is checked; TextView subclasses such as buttons count
        // too, and texts are collected depth first.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
