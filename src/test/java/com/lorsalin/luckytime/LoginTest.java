/*
 * Covers the two sign-in screens. LoginFirstActivity starts the Google sign-in intent and passes
 * the chosen account on through static fields. MainActivity is the form that takes a referral key
 * and a mobile number and registers with the server. The sign-in answer is delivered with
 * receiveResult. form() sets the statics before setup and then calls fill(), which types both
 * fields and clicks login; fill can be called again on the same screen with new values. Outcomes
 * are read from started intents, toasts, field errors, server replies and PrefsHelper values.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.daily.money.earndailymoney.R;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefsHelper;

public class LoginTest extends AppTestBase {
    /**
     * Clicks the Google button and checks that the started intent carries
     * GoogleSignInClient.ACTION. It returns the for-result record, whose intent receiveResult
     * needs in order to route the reply back to this screen.
     */
    private ShadowActivity.IntentForResult signIn(LoginFirstActivity screen) {
        screen.findViewById(R.id.btn_google).performClick();
        assertEquals(GoogleSignInClient.ACTION, nextStarted().getAction());
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void googleAccountOpensLoginForm() {
        LoginFirstActivity screen = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        Intent request = signIn(screen).intent;
        // GoogleSignInAccount reads these extras back as the account's display name and email.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("displayName", "Asha Rao").putExtra("email", "asha@example.com"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("asha@example.com", LoginFirstActivity.email);
        assertEquals("Asha Rao", LoginFirstActivity.displayName);
        // The first screen closes once it has handed off to the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noAccountShowsToast() {
        LoginFirstActivity screen = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
        // A cancelled result with no intent yields no account, so the screen only shows a toast
        // and starts nothing.
        shadowOf(screen).receiveResult(signIn(screen).intent, Activity.RESULT_CANCELED, null);
        assertEquals("Your account not verify,Please Choose account", toast());
        assertNull(nextStarted());
    }

    private MainActivity form(String email, String referral, String mobile) {
        // MainActivity reads these statics, so they are set before buildActivity(...).setup().
        LoginFirstActivity.displayName = "Test User";
        LoginFirstActivity.email = email;
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        fill(screen, referral, mobile);
        return screen;
    }

    private void fill(MainActivity screen, String referral, String mobile) {
        ((EditText) screen.findViewById(R.id.et_username)).setText(referral);
        ((EditText) screen.findViewById(R.id.et_password)).setText(mobile);
        screen.findViewById(R.id.btn_login_page).performClick();
    }

    @Test
    public void registrationWithReferralOpensHome() throws Exception {
        // Registers a first user directly with the server; its refferal_key becomes the referral
        // that the new user types in.
        String key = post("login", "email", "friend@example.com", "mobile", "9111111111", "username", "Friend", "referral", "")
                .getJSONObject("user_data").getString("refferal_key");
        form("new@example.com", key, "9222222222");
        Intent[] next = new Intent[1];
        // The check runs inside waitFor because registration answers asynchronously. The array
        // cell carries the found intent out of the lambda, which can only capture effectively
        // final locals.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SlideMenuActivity.class.getName(), next[0].getComponent().getClassName());
        JSONObject user = post("login", "email", "new@example.com").getJSONObject("user_data");
        assertEquals(key, user.getString("referral"));
        assertEquals("9222222222", user.getString("mobile"));
        // A successful registration must store the server's user_id and unique_id, the logged-in
        // flag and the banner ad id in PrefsHelper.
        assertEquals(user.getString("user_id"), PrefsHelper.getString(app, PrefsHelper.KEY_USER_ID, ""));
        assertEquals(user.getString("unique_id"), PrefsHelper.getString(app, PrefsHelper.KEY_UNIQUE_ID, ""));
        assertTrue(PrefsHelper.getBoolean(app, PrefsHelper.KEY_LOGGED_IN, false));
        assertEquals("ca-banner-1", PrefsHelper.getString(app, PrefsHelper.KEY_BANNER_AD, ""));
    }

    @Test
    public void tabletWithoutPushTokenOrNameRegisters() throws Exception {
        // The current token is saved so the finally block can restore it. The token is then
        // cleared by reflection, and the telephony shadow is set to report no device id.
        String token = FirebaseInstanceId.getInstance().getToken();
        ReflectionHelpers.setField(FirebaseInstanceId.getInstance(), "token", null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        MainActivity screen = form("tablet@example.com", "", "");
        // This is set after form(), so setup still saw a name, but the second click in fill() runs
        // with none.
        LoginFirstActivity.displayName = null;
        try {
            fill(screen, "", "9555555555");
        } finally {
            ReflectionHelpers.setField(FirebaseInstanceId.getInstance(), "token", token);
        }
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(SlideMenuActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void mobileFieldChecked() {
        MainActivity screen = form("check@example.com", "", "");
        EditText mobile = screen.findViewById(R.id.et_password);
        // form() already clicked with an empty mobile, so the field holds the empty-number error.
        // The five-digit number then gives the invalid-number error.
        assertEquals("Please Enter Mobile No", mobile.getError().toString());
        fill(screen, "", "98765");
        assertEquals("Please Enter Valid Mobile No", mobile.getError().toString());
        // Neither failure got as far as the server call, so no progress dialog was ever created.
        assertNull(screen.progressDialog);
    }

    @Test
    public void refusalsShowToasts() throws Exception {
        // Registers 9333333333 to another user, so the form's later use of that number is refused.
        post("login", "email", "owner@example.com", "mobile", "9333333333", "username", "Owner", "referral", "");
        // An unknown referral key is refused first. With the key cleared, the same number then
        // hits the duplicate check.
        MainActivity screen = form("other@example.com", "NOSUCH", "9333333333");
        waitFor(() -> "Enter Valid Data".equals(toast()));
        fill(screen, "", "9333333333");
        waitFor(() -> "This mobile number is already registered".equals(toast()));
        // With the server stopped, the third attempt cannot connect. The progress dialog must be
        // dismissed and no screen started.
        server.stop();
        fill(screen, "", "9444444444");
        waitFor(() -> "Cannot connect to Internet...Please check your connection!".equals(toast()));
        assertTrue(!screen.progressDialog.isShowing());
        assertNull(nextStarted());
    }
}
