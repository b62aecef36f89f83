/*
 * Checks where SplashActivity leads and what stops it. A fresh install goes to LoginFirstActivity,
 * and a logged-in user goes to SlideMenuActivity with ad ids saved in PrefsHelper. An installed
 * capture app or a missing network keeps the splash where it is. It also checks that
 * ScreenOnOffService is started at app start-up and again on boot.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.PrefsHelper;

public class StartTest extends AppTestBase {
    @Test
    public void freshInstallGoesToSignIn() throws Exception {
        // The service start is expected before any activity is built, from the application's own
        // start-up.
        assertEquals(ScreenOnOffService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoginFirstActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGetsAdIdsAndHome() throws Exception {
        login("start@example.com", "9000000001");
        // launchSplash returns the intent the splash started. After login, the server reply must
        // also have filled the interstitial and video ad ids.
        assertEquals(SlideMenuActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("ca-interstitial-1", PrefsHelper.getString(app, PrefsHelper.KEY_INTERSTITIAL_AD, ""));
        assertEquals("startapp-1", PrefsHelper.getString(app, PrefsHelper.KEY_STARTAPP_VIDEO, ""));
    }

    @Test
    public void captureAppBlocksStart() {
        PackageInfo info = new PackageInfo();
        // A package with this name on the device makes the splash show error code 36 in a dialog
        // instead of moving on.
        info.packageName = "org.sandroproxy";
        shadowOf(app.getPackageManager()).installPackage(info);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_message)).getText().toString().startsWith("Error Code : 36"));
        // Three idle seconds pass and nothing starts, so the stop is not just a delay; only the
        // dialog's button ends it by finishing the splash.
        idleFor(3000);
        assertNull(nextStarted());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is present but disconnected counts as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("Check Your Internet Connection", toast());
        idleFor(3000);
        assertNull(nextStarted());
    }

    @Test
    public void bootStartsScreenService() {
        // Clears the start-up service start so the check below sees only the start caused by the
        // boot broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the queued broadcast delivery before the check.
        idleFor(0);
        assertEquals(ScreenOnOffService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
