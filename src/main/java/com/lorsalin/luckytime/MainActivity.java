/*
 * Collects a mobile number and an optional referral code, then drives the chain of server calls
 * that registers the device and loads ad settings. initiateLogin validates the input and opens a
 * non-cancelable progress dialog. With a referral code it calls checkReferral, whose listener
 * calls register on success; otherwise it calls register directly. RegisterResponseListener then
 * calls loadAds, and AdsResponseListener opens SlideMenuActivity. The listeners dismiss the shared
 * progress dialog, and each request uses a new Volley queue.
 */
package com.lorsalin.luckytime;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppInitializer;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;

public class MainActivity extends Activity {
    private Button loginButton;
    EditText referralField, mobileField;
    /**
     * Created by initiateLogin before any request; the static request methods and their listeners
     * dismiss it, so they must not run before a login tap.
     */
    ProgressDialog progressDialog;
    /**
     * Filled in by register just before the request is built.
     */
    String imei = "", token = "";
    String androidId = "";
    String[] permissions = {Manifest.permission.READ_PHONE_STATE};

    // Sends the registration request with the device and account data.
    static void register(MainActivity activity) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String urlString = AppConfig.baseUrl + AppConfig.loginPath;
        // Read before the permission check, so the token is fetched even when no request is sent.
        activity.token = FirebaseInstanceId.getInstance().getToken();
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission nothing is sent: the dialog closes and the user has to tap
            // login again after granting, as no result callback here resends the request.
            activity.progressDialog.dismiss();
            activity.requestPermissions(activity.permissions, 1234);
        } else {
            activity.imei = telephonyManager.getDeviceId();
            activity.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            Map<String, String> params = new HashMap<>();
            // The referral is sent as typed, untrimmed, while checkReferral receives the trimmed
            // text.
            params.put("referral", activity.referralField.getText().toString());
            params.put("mobile", activity.mobileField.getText().toString());
            // A null IMEI or messaging token is sent as an empty string.
            params.put("imei", activity.imei == null ? "" : activity.imei);
            params.put("token", activity.token == null ? "" : activity.token);
            // These read the static fields set by LoginFirstActivity. They are null when this
            // screen is reached without a sign-in (or the account has no display name) and are
            // then sent as empty strings.
            params.put("username", LoginFirstActivity.displayName == null ? "" : LoginFirstActivity.displayName);
            params.put("email", LoginFirstActivity.email == null ? "" : LoginFirstActivity.email);
            params.put("android_id", activity.androidId.toString());
            Request request = new JsonMapRequest(Request.Method.POST, urlString, params, new RegisterResponseListener(activity), new RegisterErrorListener(activity));
            request.setShouldCache(false);
            // The first timeout is 20000 ms, with one retry and multiplier 1.0. Volley adds
            // timeout times multiplier before the retry, so the retry waits 20000 + 20000 = 40000
            // ms.
            request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
            queue.add(request);
        }
    }

    // Validates the entered referral code.
    static void checkReferral(MainActivity activity, String referralValue) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String urlString = AppConfig.baseUrl + AppConfig.referralPath;
        Map<String, String> params = new HashMap<>();
        params.put("referral", referralValue.toString());
        // The referral value goes to the listener so that a "9" status can resend the same code.
        Request request = new JsonMapRequest(Request.Method.POST, urlString, params, new ReferralResponseListener(activity, referralValue), new ReferralErrorListener(activity));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        queue.add(request);
    }

    // Fetches the ad configuration for the logged in user.
    static void loadAds(MainActivity activity) {
        RequestQueue queue = Volley.newRequestQueue(activity);
        String urlString = AppConfig.baseUrl + AppConfig.adsPath;
        Map params = new HashMap<>();
        params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
        // AdsRequest gets this map but rebuilds the same two fields itself in getParams.
        Request request = new AdsRequest(activity, Request.Method.POST, urlString, params, new AdsResponseListener(activity), new AdsErrorListener(activity));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
        queue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        AppInitializer.init(this);

        referralField = findViewById(R.id.et_username);
        mobileField = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.btn_login_page);
        loginButton.setOnClickListener((v) -> this.initiateLogin());

    }

    private void initiateLogin() {
        // Blank or whitespace-only input fails here.
        if (mobileField.getText().toString().trim().equals("")) {
            mobileField.setError("Please Enter Mobile No");
            mobileField.requestFocus();
        } else if (mobileField.getText().length() < 10) {
            mobileField.setError("Please Enter Valid Mobile No");
            mobileField.requestFocus();
        } else {
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait....");
            progressDialog.show();
            // Compared untrimmed: a referral of only spaces still takes this branch, and
            // checkReferral then receives an empty string.
            if (!referralField.getText().toString().equals("")) {

                if (AppConfig.isNetworkAvailable(MainActivity.this)) {
                    checkReferral(MainActivity.this, referralField.getText().toString().trim());
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(MainActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else if (AppConfig.isNetworkAvailable(MainActivity.this)) {
                register(MainActivity.this);
            } else {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
