package com.lorsalin.luckytime;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

public class InstallActivity extends AppCompatActivity {

    public static volatile boolean installDetected = false;
    public static volatile boolean adReturned = false;

    private RelativeLayout topAdLayout;
    private RelativeLayout bottomAdLayout;
    private AdView topAdView;
    private AdView bottomAdView;
    InterstitialAd interstitialAd;
    private RelativeLayout overlayLayout;
    private RelativeLayout acceptOverlayLayout;

    private String interstitialUnitId;
    TextView installCountLabel;

    public static boolean canShowAd = true;


    public static int rejectCount = 0;

    public InstallActivity() {
    }


    @Override
    public void onResume() {
        super.onResume();

        final Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> packages = pm.queryIntentActivities(main, 0);

        PrefsHelper.putInt(this, PrefsHelper.installCountNow, packages.size());

        int installCountBefore = PrefsHelper.getInt(this, PrefsHelper.installCountSaved, 0);
        int installCountNow = PrefsHelper.getInt(this, PrefsHelper.installCountNow, 0);

        if (installCountBefore < installCountNow) {
            installDetected = true;
        } else {
            installDetected = false;
        }

        if (installDetected) {
            if (AppConfig.isNetworkAvailable(this)) {
                Toast.makeText(this, "App install Done", Toast.LENGTH_LONG).show();
                PrefsHelper.putInt(this, PrefsHelper.installCountSaved, packages.size());
                adReturned = false;
                reportTaskResult("1");
                installDetected = false;
            } else {
                Toast.makeText(this, "Fail,Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
            }
        } else {
            if (adReturned) {
                adReturned = false;
                installDetected = false;

                if (rejectCount == 2) {
                    rejectCount = 0;

                    Toast.makeText(this, "Your Task Rejected", Toast.LENGTH_LONG).show();
                    reportTaskResult("2");
                }

            } else {
                reportDump("0");
            }
        }
    }

    private void reportDump(final String dump) {
        final RequestQueue queue = Volley.newRequestQueue(this);
        final Map<String, String> params = new HashMap<>();


        final InstallActivity activity = this;
        final String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("user_id", PrefsHelper.getString(this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(this, PrefsHelper.KEY_UNIQUE_ID, ""));
        params.put("dump", dump);
        params.put("referral", PrefsHelper.getString(this, PrefsHelper.KEY_REFERRAL, ""));
        params.put("android_id", deviceId.toString());

        final String url = AppConfig.baseUrl + AppConfig.installPath;

        final Request request = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {


            @Override
            public void onResponse(final Object response) {
                JSONObject data;
                final JSONObject responseObject = (JSONObject) response;
                try {
                    data = responseObject.getJSONObject("data");
                    final String responseCode = data.getString("status");

                    final JSONObject header = responseObject.getJSONObject("headers");
                    final String rendom = header.getString("rendom");
                    // save our header or result
                    SessionStore.setToken(rendom);
                    if (responseCode.equals("1")) {

                        String totalInstall = data.getString("total_install");
                        String activeInstall = data.getJSONObject("data").getString("install");

                        PrefsHelper.putString(activity, PrefsHelper.TOTAL_INSTALL, totalInstall);
                        PrefsHelper.putString(activity, PrefsHelper.INSTALLED, activeInstall);
                        installCountLabel.setText("Install : " + activeInstall + " / " + totalInstall);

                    }
                    else if (responseCode.equals("2")) {

                        String totalInstall = data.getString("total_install");
                        String activeInstall = data.getJSONObject("data").getString("install");

                        PrefsHelper.putString(activity, PrefsHelper.TOTAL_INSTALL, totalInstall);
                        PrefsHelper.putString(activity, PrefsHelper.INSTALLED, activeInstall);
                        installCountLabel.setText("Install : " + activeInstall + " / " + totalInstall);
                    }
                    // retry the same request
                    else if (responseCode.equals("9")) {
                        reportDump(dump);
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(final VolleyError error) {
                String message = "Cannot connect to Internet...Please check your connection!";
                if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);

        overlayLayout = (RelativeLayout) findViewById(R.id.rl1);

        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //               FOR TOP AD
        topAdLayout = (RelativeLayout) findViewById(R.id.rltopad);

        //                FOR ACCEPT OVERLAY
        acceptOverlayLayout = (RelativeLayout) findViewById(R.id.rl1);

        findViewById(R.id.btnaccept);
        acceptOverlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

//            BOTTOM AD LAYOUT
        bottomAdLayout = (RelativeLayout) findViewById(R.id.rlbottamad);
        installCountLabel = (TextView) findViewById(R.id.lblinstall);
        final Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> packages = pm.queryIntentActivities(main, 0);
        PrefsHelper.putInt(this, PrefsHelper.installCountSaved, packages.size());
        if (isNetworkAvailable()) {
            // Create the adView.
            topAdView = new AdView(this);
            topAdView.setAdSize(AdSize.SMART_BANNER);
            topAdView.setAdUnitId(PrefsHelper.getString(this, PrefsHelper.KEY_BANNER_AD, ""));
            topAdView.loadAd(new AdRequest.Builder().build());

            // Add the AdView to the view hierarchy.
            topAdLayout.addView(topAdView);
        }
        if (isNetworkAvailable()) {
            // Create the adView.
            bottomAdView = new AdView(this);
            bottomAdView.setAdSize(AdSize.SMART_BANNER);
            bottomAdView.setAdUnitId(PrefsHelper.getString(this, PrefsHelper.KEY_BANNER_AD, ""));
            bottomAdView.loadAd(new AdRequest.Builder().build());

            // Add the AdView to the view hierarchy.
            bottomAdLayout.addView(bottomAdView);
        }
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    private void reportTaskResult(final String result) {
        final RequestQueue queue = Volley.newRequestQueue(this);
        final Map<String, String> params = new HashMap<>();
        final InstallActivity activity = this;

        final String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("user_id", PrefsHelper.getString(this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(this, PrefsHelper.KEY_UNIQUE_ID, ""));
        params.put("dump", result);
        params.put("referral", PrefsHelper.getString(this, PrefsHelper.KEY_REFERRAL, ""));
        params.put("android_id", deviceId.toString());
        final String url = AppConfig.baseUrl + AppConfig.installPath;

        final Request request = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {


            @Override
            public void onResponse(final Object response) {
                JSONObject data;
                final JSONObject responseObject = (JSONObject) response;
                try {
                    data = responseObject.getJSONObject("data");
                    final String responseCode = data.getString("status");

                    final JSONObject header = responseObject.getJSONObject("headers");
                    final String rendom = header.getString("rendom");
                    // save our header or result
                    SessionStore.setToken(rendom);
                    if (responseCode.equals("1")) {

                        if (result.equals("1")) {
                            Toast.makeText(activity, "Your Task Completed Successfully !", Toast.LENGTH_LONG).show();

                            Vibrator vibrator = (Vibrator) getSystemService(activity.VIBRATOR_SERVICE);
                            vibrator.vibrate(2000);
                            final MediaPlayer mp = MediaPlayer.create(activity, R.raw.coinsound);
                            mp.start();
                            mp.setOnCompletionListener(MediaPlayer::release);
                        }

                        String totalInstall = data.getString("total_install");
                        String activeInstall = data.getJSONObject("data").getString("install");

                        PrefsHelper.putString(activity, PrefsHelper.TOTAL_INSTALL, totalInstall);
                        PrefsHelper.putString(activity, PrefsHelper.INSTALLED, activeInstall);
                        installCountLabel.setText("Install : " + activeInstall + " / " + totalInstall);

                    }

                    else if (responseCode.equals("2")) {
                        final String messageText = data.getString("message");
                        Toast.makeText(activity, "" + messageText, Toast.LENGTH_SHORT).show();
                        String totalInstall = data.getString("total_install");
                        String activeInstall = data.getJSONObject("data").getString("install");

                        PrefsHelper.putString(activity, PrefsHelper.TOTAL_INSTALL, totalInstall);
                        PrefsHelper.putString(activity, PrefsHelper.INSTALLED, activeInstall);
                        installCountLabel.setText("Install : " + activeInstall + " / " + totalInstall);
                    }
                    // retry the same request
                    else if (responseCode.equals("9")) {
                        reportTaskResult(result);
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                String message = "Cannot connect to Internet...Please check your connection!";
                if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        queue.add(request);

    }

    public void onclick_back(View v) {
        finish();
    }

    public void onclick_accept(View v) {

        String totalInstall = PrefsHelper.getString(this, PrefsHelper.TOTAL_INSTALL, "0");
        String activeInstall = PrefsHelper.getString(this, PrefsHelper.INSTALLED, "0");

        if (canShowAd) {
            if (!totalInstall.toString().equals(activeInstall)) {
                interstitialUnitId = PrefsHelper.getString(this, PrefsHelper.KEY_INTERSTITIAL_AD, "");
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(interstitialUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adRequest);

                interstitialAd.setAdListener(new TaskAdListener(this));
            } else {
                Toast.makeText(this, "Your today task completed!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Try After Some Time", Toast.LENGTH_SHORT).show();
        }

    }
}
