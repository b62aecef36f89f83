/*
 * Tests the home screen. It shows the stored name and referral code, and switches between the home
 * and menu panels. Each tile, icon and menu entry starts the expected screen or intent. Pressing
 * back twice in a row exits, and resuming with a traffic capture app installed shows a blocking
 * error dialog that closes the screen.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;
import com.lorsalin.luckytime.fragment.BalanceReportFragment;
import com.lorsalin.luckytime.fragment.ChatFragment;
import com.lorsalin.luckytime.fragment.NotificationFragment;
import com.lorsalin.luckytime.fragment.RechargeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsHelper;

public class HomeTest extends AppTestBase {
    private SlideMenuActivity open() throws Exception {
        // A logged-in user is stored first, since the screen reads the name and code from
        // preferences when it is created.
        login("home@example.com", "9876543210");
        return Robolectric.buildActivity(SlideMenuActivity.class).setup().get();
    }

    private void assertOpens(SlideMenuActivity a, int id, Class<?> screen) {
        a.findViewById(id).performClick();
        // nextStarted pops the intent, so each assertOpens sees only the activity its own click
        // started.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeShowsUserTabsAndOpensEachScreen() throws Exception {
        SlideMenuActivity a = open();
        // The code is whatever the server generated at login, read back from preferences rather
        // than hard-coded.
        String code = PrefsHelper.getString(a, PrefsHelper.REFERRAL_CODE, "");
        assertEquals("Test User", ((TextView) a.findViewById(R.id.lblAccountName)).getText().toString());
        assertEquals("Referral Code - " + code, ((TextView) a.findViewById(R.id.lblEmail)).getText().toString());

        View home = a.findViewById(R.id.divHome), menu = a.findViewById(R.id.divMenu);
        // The two panels exclude each other: the menu icon hides home, and the home icon brings it
        // back.
        a.findViewById(R.id.imgMenu).performClick();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        a.findViewById(R.id.imgHome).performClick();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());

        assertOpens(a, R.id.divSpinner, SpinActivity.class);
        assertOpens(a, R.id.divVisitBonus, fffgfg.class);
        assertOpens(a, R.id.divFlipCoin, FlipCoinActivity.class);
        assertOpens(a, R.id.divVerifyEarn, TaskActivity.class);
        assertOpens(a, R.id.imgRedeem, RechargeFragment.class);
        assertOpens(a, R.id.imgEarningReport, ChatFragment.class);
        assertOpens(a, R.id.imgShareApp, NotificationFragment.class);

        // Refer and earn opens a chooser that wraps an ACTION_SEND intent whose text carries the
        // referral code.
        a.findViewById(R.id.divReferEarn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral Code " + code));
    }

    @Test
    public void menuEntries() throws Exception {
        SlideMenuActivity a = open();
        a.findViewById(R.id.imgMenu).performClick();
        ViewGroup menu = a.findViewById(R.id.divMenu);
        // Menu entries are addressed by their position in divMenu, in the order privacy, balance
        // report, rate, logout, so reordering its children changes what these clicks hit.
        menu.getChildAt(0).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextStarted().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(BalanceReportFragment.class.getName(), nextStarted().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());

        // Logging out must clear the logged-in flag, open the first login screen and finish home.
        // The default of true below makes a missing key fail the check.
        menu.getChildAt(3).performClick();
        assertEquals(LoginFirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PrefsHelper.getBoolean(a, PrefsHelper.KEY_LOGGED_IN, true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceExits() throws Exception {
        SlideMenuActivity a = open();
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(a.isFinishing());
        // Two seconds of looper time reach the end of the window in which a second press exits.
        idleFor(2000);
        a.onBackPressed();
        assertFalse("a back after 2 s starts over", a.isFinishing());
        // This press comes right after the previous one, inside the window, so it exits.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void captureAppBlocksOnResume() throws Exception {
        // Built without a login, since the capture check runs whether or not a user is stored.
        ActivityController<SlideMenuActivity> c = Robolectric.buildActivity(SlideMenuActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
        PackageInfo capture = new PackageInfo();
        capture.packageName = "org.sandroproxy";
        // Installing a package with this name makes the package manager report it. The pause and
        // resume below rerun the check that looks for it.
        shadowOf(app.getPackageManager()).installPackage(capture);
        c.pause().resume();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Error Code : 36. error: illegal App Found", ((TextView) d.findViewById(R.id.txt_message)).getText().toString());
        // The dialog's only way out is its button, and pressing it closes the screen.
        d.findViewById(R.id.btn_submit).performClick();
        assertTrue(c.get().isFinishing());
    }
}
