package com.lorsalin.luckytime;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdsInitializer;
import unnamed.AppConfig;
import unnamed.DatabaseProvider;
import unnamed.DatabaseReference;
import unnamed.DataSnapshot;
import unnamed.DatabaseError;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;
import unnamed.ValueListener;

/**
 * Entry screen. It stops if any listed package is installed. Otherwise it sets up the ad SDKs and
 * listens for a remote value that replaces AppConfig.baseUrl. After a delay it asks the server for
 * a session, then sends the user to login or to the main menu.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Wait before the first request. Nothing makes the request wait for the listener below, so if
     * it has not fired yet the request goes to the baseUrl already held.
     */
    private static int splashDelayMs = 3000;
    private DatabaseReference databaseRef;
    private ValueListener baseUrlListener;
    private final Handler splashHandler = new Handler();
    private List<String> blockedPackages = new ArrayList<String>();
    private boolean illegalAppFound = false;

    /**
     * Fetches a session token and routes the user. A missing "headers" or "rendom" throws
     * JSONException, which is only logged. Network errors are logged and shown in a toast. In both
     * cases the user stays on the splash screen.
     */
    static void loadAppConfig(SplashActivity activity) {
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String url = AppConfig.baseUrl + AppConfig.PATH_INIT;
        Map<String, String> params = new HashMap<>();
        Request jsObjRequest = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                final JSONObject response = (JSONObject) obj;

                try {
                    JSONObject headers = response.getJSONObject("headers");
                    String rendom = headers.getString("rendom");
                    SessionStore.setToken(rendom);

                    if (SessionStore.getToken() != null) {
                        // The flag defaults to false, so a fresh install always goes to
                        // LoginFirstActivity.
                        if (!PrefsHelper.getBoolean(activity, PrefsHelper.KEY_LOGGED_IN, false)) {
                            activity.startActivity(new Intent(activity, LoginFirstActivity.class));
                            activity.finish();
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else if (AppConfig.isNetworkAvailable(activity)) {
                            loadUserData(activity);
                        } else {
                            Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JSONException e) {
                    Log.e("error", Log.getStackTraceString(e));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", Log.getStackTraceString(error));
                Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // A new queue is built on every call. Caching is off so each launch gets a fresh token
        // instead of a stored response.
        jsObjRequest.setShouldCache(false);

        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                20 * 1000,
                1,
                1.0f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);
    }


    /**
     * Checks account status with the stored user_id and unique_id, which are "" when absent.
     * Status "1" stores ad ids and opens SlideMenuActivity. Status "9" repeats this request with
     * no limit. Any other status shows a blocking dialog. Network errors show a toast, and the user
     * stays on the splash screen.
     */
    static void loadUserData(SplashActivity activity) {
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String url = AppConfig.baseUrl + AppConfig.PATH_LOGIN_STATUS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
        Request jsObjRequest = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                final JSONObject rootObject = (JSONObject) obj;

                try {
                    JSONObject responseObj = rootObject.getJSONObject("data");
                    String status = responseObj.getString("status");
                    JSONObject headers = rootObject.getJSONObject("headers");
                    // The token is saved before branching, so the status 9 repeat sends the newest
                    // one.
                    SessionStore.setToken(headers.getString("rendom"));
                    if (status.equals("1")) {
                        // Every read uses getString, so one missing key throws and skips all later
                        // puts and the navigation. Keys already written stay written.
                        JSONObject recordObj = responseObj.getJSONObject("ads");
                        PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD, "" + recordObj.getString("banner"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD2, "" + recordObj.getString("banner2"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD3, "" + recordObj.getString("banner3"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_INTERSTITIAL_AD, "" + recordObj.getString("interstrial"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_AD_STATUS, "" + recordObj.getString("ad_status"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_FB_NATIVE_ID, "" + recordObj.getString("fb_native"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_FB_FULLSCREEN_ID, "" + recordObj.getString("fb_fullscreenid"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_FB_BANNER_ID, "" + recordObj.getString("fb_bannerid"));
                        PrefsHelper.putString(activity, PrefsHelper.KEY_STARTAPP_VIDEO, "" + recordObj.getString("startapp_video"));
                        activity.startActivity(new Intent(activity, SlideMenuActivity.class));
                        // The StartApp ad is shown after the next activity is started and before
                        // this one finishes.
                        StartAppAd.showAd(activity);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if (status.equals("9")) {
                        // status 9: request the user data again
                        loadUserData(activity);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // The dialog cannot be cancelled, so back does not close it. OK is the
                        // only way out, and it finishes the activity.
                        builder.setCancelable(false);
                        builder.setMessage("Your Account ACTIVE after check admin,try after some time");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
        );
        jsObjRequest.setShouldCache(false);

        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                20 * 1000,
                1,
                1.0f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Refuse to run while a known traffic-capture app is installed
        blockedPackages.add("com.minhui.networkcapture");
        blockedPackages.add("app.greyshirts.sslcapture");
        blockedPackages.add("com.evbadroid.proxymon");
        blockedPackages.add("jp.co.taosoftware.android.packetcapture");
        blockedPackages.add("com.imhotepisinvisible.sslsift");
        blockedPackages.add("app.greyshirts.sslcapturess");
        blockedPackages.add("org.sandroproxy");
        blockedPackages.add("com.jude.gerrix");

        // Every package is checked without an early break. Only whether any one matched is used
        // afterwards.
        for (int i = 0; i < blockedPackages.size(); i++) {
            final String curPackage = blockedPackages.get(i);
            boolean isFound = false;
            final PackageManager pm = this.getPackageManager();
            try {
                // NameNotFoundException means the package is absent, which is the expected case.
                // It is swallowed and isFound stays false.
                pm.getPackageInfo(curPackage, PackageManager.GET_ACTIVITIES);
                isFound = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (isFound) {
                illegalAppFound = true;
            }
        }
        if (illegalAppFound) {
            final Dialog dialog = new Dialog(SplashActivity.this);
            dialog.setContentView(R.layout.dailog);
            // The dialog has no cancel button and cannot be cancelled. Submit finishes the
            // activity, so the rest of onCreate never runs after a match.
            dialog.setCancelable(false);
            // The window background is transparent so only the layout's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button btn_submit, btn_cancel;

            btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
            btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
            TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
            btn_cancel.setVisibility(View.GONE);
            txt_message.setText("Error Code : 36. error: illegal App Found");
            dialog.show();
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {

            AdsInitializer.init(this);
            // Uses the id saved by an earlier loadUserData. On the first launch prefs are empty,
            // so it gets "".
            StartAppSDK.init(this, PrefsHelper.getString(this, PrefsHelper.KEY_STARTAPP_VIDEO, ""), true);
            StartAppAd.disableSplash();
            // When offline there is only a toast. There is no retry, and the user stays on this
            // screen.
            if (AppConfig.isNetworkAvailable(this)) {
                this.databaseRef = DatabaseProvider.getInstance().getReference();
                this.databaseRef.addValueListener(baseUrlListener = new ValueListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Replaces baseUrl for every later request in the process, including those
                        // from screens opened later.
                        AppConfig.baseUrl = dataSnapshot.child("abc").getValue().toString();
                    }

                    @Override
                    public void onCancelled(DatabaseError dataError) {
                    }
                });


                final SplashActivity activity = this;
                // Cancelled in onDestroy, so it does not run once the screen is closed.
                splashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.isNetworkAvailable(activity)) {
                            loadAppConfig(activity);
                        } else {
                            Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, splashDelayMs);
            } else {
                Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashHandler.removeCallbacksAndMessages(null);
        if (databaseRef != null) {
            databaseRef.removeValueListener(baseUrlListener);
        }
    }
}
