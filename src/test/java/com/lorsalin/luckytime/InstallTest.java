/*
 * Drives InstallActivity under Robolectric and checks its counter label, its toasts and the
 * installed count the server reports through installs(). Each test opens the screen with open(),
 * which waits for the label to show the count it expects, and then clicks accept so the
 * interstitial loads and is shown. Tests add a launcher app or fire onAdLeftApplication, then
 * pause and resume the screen, and the result is asserted only after that resume. The statics
 * cleared in resetStatics belong to the class and would otherwise carry over from one test to the
 * next.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InstallTest extends AppTestBase {
    /**
     * Ids returned by ids(login(...)). post() takes them first, either as the whole array or as
     * ids[0] to ids[3] followed by key/value pairs.
     */
    private String[] ids;

    @Before
    public void resetStatics() throws Exception {
        // These static fields outlive each activity instance, so they are put back before any
        // screen reads them. rejectCount must start at 0 for leavingThroughTheAdTwiceRejects to
        // count to its second rejection.
        InstallActivity.canShowAd = true;
        InstallActivity.rejectCount = 0;
        InstallActivity.adReturned = false;
        InstallActivity.installDetected = false;
        // The login runs before any activity is built, so the screen's first fetch finds a
        // signed-in user.
        ids = ids(login("install@example.com", "9876543210"));
    }

    private ActivityController<InstallActivity> open(String label) throws Exception {
        ActivityController<InstallActivity> c = Robolectric.buildActivity(InstallActivity.class).setup();
        // The label is polled until it matches, because setup() alone does not guarantee the
        // counter text has arrived.
        waitFor(() -> label(c).equals(label));
        return c;
    }

    private static String label(ActivityController<InstallActivity> c) {
        return ((TextView) c.get().findViewById(R.id.lblinstall)).getText().toString();
    }

    /**
     * Reads completed.installed from the spin_status reply; a counted install must raise it.
     */
    private int installs() throws Exception {
        return post("spin_status", ids).getJSONObject("completed").getInt("installed");
    }

    @Test
    public void newLauncherAppCountsAnInstall() throws Exception {
        ActivityController<InstallActivity> c = open("Install : 0 / 3");
        c.get().findViewById(R.id.btnaccept).performClick();
        // Runs queued main-thread work, including the ad's load callback. isLoaded() is then
        // expected to be false, meaning the ad was loaded and then used up by being shown.
        idleFor(100);
        assertFalse("the interstitial was shown", c.get().interstitialAd.isLoaded());

        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.game";
        app.activityInfo.name = "com.example.game.Main";
        // Registers one MAIN/LAUNCHER activity that did not exist when the screen started, so the
        // next check finds a new app.
        shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        // After the pause/resume, the toasts show the install was counted and the label moves from
        // 0 / 3 to 1 / 3.
        c.pause().resume();
        assertEquals("App install Done", toast());
        waitFor(() -> label(c).equals("Install : 1 / 3"));
        assertEquals("Your Task Completed Successfully !", toast());
        assertEquals(1, installs());
    }

    @Test
    public void leavingThroughTheAdTwiceRejects() throws Exception {
        ActivityController<InstallActivity> c = open("Install : 0 / 3");
        c.get().findViewById(R.id.btnaccept).performClick();
        idleFor(100);
        // Simulates leaving through the ad without installing anything, so the following resume
        // counts as a rejection.
        c.get().interstitialAd.getAdListener().onAdLeftApplication();
        c.pause().resume();
        // Even after a second of idle time, accept is still refused after the first rejection.
        idleFor(1000);
        c.get().findViewById(R.id.btnaccept).performClick();
        assertEquals("Try After Some Time", toast());

        // A second exit through the ad ends the task: both rejection toasts appear, no install is
        // recorded and rejectCount is back at 0.
        c.get().interstitialAd.getAdListener().onAdLeftApplication();
        c.pause().resume();
        assertEquals("Your Task Rejected", toast());
        waitFor(() -> "Your task is rejected".equals(toast()));
        assertEquals(0, installs());
        assertEquals(0, InstallActivity.rejectCount);
    }

    @Test
    public void acceptWhenAllInstallsDone() throws Exception {
        // Three install posts fill the daily quota of 3 before the screen opens.
        for (int i = 0; i < 3; i++) {
            post("install", ids[0], ids[1], ids[2], ids[3], "dump", "1", "android_id", "x");
        }
        ActivityController<InstallActivity> c = open("Install : 3 / 3");
        c.get().findViewById(R.id.btnaccept).performClick();
        assertEquals("Your today task completed!", toast());
        idleFor(100);
        // With the quota met, accept only shows a toast and never creates the interstitial.
        assertEquals(null, c.get().interstitialAd);
    }
}
