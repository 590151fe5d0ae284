/*
 * Waits for the app's background setup to configure Bugly's app id and Beta's one-minute upgrade
 * check, then signs in and checks that crash reports carry the phone number as user id and the
 * main screen stays open.
 */
package com.braledor.traffic.hohhot.global;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CrashReportingTest extends AppTest {

    @Test
    public void crashReportingStartsWithoutItsHostAndTakesTheSignedInUser() {
        // App's background setup gets through Bugly and Beta although their upload host is absent.
        waitFor(() -> "YOUR_BUGLY_APP_ID".equals(CrashReport.getAppID()) && Beta.upgradeCheckPeriod == 60 * 1000);

        MainActivity main = signIn("13912341206");
        assertEquals("13912341206", CrashReport.getUserId());
        assertFalse(main.isFinishing());
    }
}
