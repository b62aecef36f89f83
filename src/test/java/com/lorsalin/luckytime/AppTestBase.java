/*
 * Base for the Robolectric tests. Before each test it starts an AppServer on a free port, points
 * the app's base address at it, and fakes the phone identity, permission and sound files. After
 * each test it stops the server. Helpers run the main looper until asynchronous replies land, read
 * the latest toast or started activity, talk to the server directly over HTTP and create a
 * logged-in user. Subclasses call login before opening screens that need stored user values.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.daily.money.earndailymoney.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import server.AppServer;
import unnamed.AppConfig;
import unnamed.PrefsHelper;

/** Starts the server stand-in, points the app at it and gives the host what a phone would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;
    protected Application app;

    @Before
    public void setUpHost() throws Exception {
        // Port 0 lets the system pick a free port, so the real address is read back through
        // baseUrl() wherever it is needed.
        server = AppServer.start(0);
        // Set before any activity is built, so every request the app makes goes to this test's
        // server.
        AppConfig.baseUrl = server.baseUrl();
        // The same address is also published as a system property for code that reads it from
        // there.
        System.setProperty("database.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Granting this lets app code read the device ID set just below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Each sound the app plays needs media info registered for its data source before the
        // MediaPlayer shadow will play it. Each one gets a 100 ms duration and no preparation
        // delay.
        for (int raw : new int[]{R.raw.coinsound, R.raw.loss, R.raw.winsound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    @After
    public void stopServer() {
        // The server is stopped after every test so ports and threads do not pile up across tests.
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 1000 times with 10 ms sleeps, about 10 s in all, then fails with "timed
        // out". Each pass sleeps first so a network thread can finish, then runs the main-thread
        // work queued so far.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void idleFor(long ms) {
        // Moves the paused looper's clock forward by ms and runs everything due by then, so
        // delayed posts such as a 3 s timer fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the next started
        // activity or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the splash screen and returns the screen it goes on to. */
    protected Intent launchSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 3000 ms of looper time let any delayed start of up to that length fire; the wait below
        // covers a start that happens only after a server reply.
        idleFor(3000);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it popped, because nextStarted
        // removes it and a lambda cannot assign a local.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** POSTs a form to the server stand-in, as the app does, and returns the reply body. */
    protected JSONObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // keyValues alternate name and value, only the values are URL-encoded, and the first
            // pair gets no leading &. For example, ("a","x y","b","1") gives a=x+y&b=1.
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // setDoOutput makes HttpURLConnection send the request as a POST with this body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter never matches after the start, so next() returns the whole body at
            // once. An error status makes getInputStream throw instead.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Registers a user at the server and stores it as the login screens do. */
    protected JSONObject login(String email, String mobile) throws Exception {
        // An empty referral registers the user with no referrer. The user_data in the reply
        // carries the ids and the code copied below.
        JSONObject user = post("login", "email", email, "mobile", mobile, "username", "Test User", "referral", "")
                .getJSONObject("user_data");
        PrefsHelper.putString(app, PrefsHelper.KEY_USER_ID, user.getString("user_id"));
        PrefsHelper.putString(app, PrefsHelper.KEY_UNIQUE_ID, user.getString("unique_id"));
        PrefsHelper.putString(app, PrefsHelper.REFERRAL_CODE, user.getString("refferal_key"));
        PrefsHelper.putString(app, PrefsHelper.USERNAME, user.getString("username"));
        PrefsHelper.putBoolean(app, PrefsHelper.KEY_LOGGED_IN, true);
        return user;
    }

    protected String[] ids(JSONObject user) throws Exception {
        // The two name-value pairs that most endpoints need, in the form post takes as keyValues,
        // so callers can pass them alone or spread them and add more pairs.
        return new String[]{"user_id", user.getString("user_id"), "unique_id", user.getString("unique_id")};
    }
}
