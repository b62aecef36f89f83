package com.lorsalin.luckytime;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

/**
 * Daily bonus screen. It requests the bonus on open, shows the interstitial as soon as it loads,
 * and adds a native ad view to native_ad_container.
 */
public class fffgfg extends AppCompatActivity {
    TextView messageView;
    private com.facebook.ads.i nativeAd;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycheck);

        messageView = (TextView) findViewById(R.id.lblmsg);
        // "" when no id has been stored.
        String interstitialAdUnitId = PrefsHelper.getString(this, PrefsHelper.KEY_INTERSTITIAL_AD, "");

        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Attached after loadAd. Showing happens only in onAdLoaded, and only when isLoaded
        // confirms it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("admob","adfail"+i);
            }

            @Override
            public void onAdClosed() {
                Log.i("admob","adclose");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("admob","adleft");
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                Log.i("admob","adload");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.i("admob","adimpression");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.i("admob","adclick");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("admob","adopen");
            }
        });
        // "" when no id has been stored.
        String nativeAdId = PrefsHelper.getString(this, PrefsHelper.KEY_FB_NATIVE_ID, "");
        nativeAd = new com.facebook.ads.i(this, nativeAdId);
        nativeAd.e();

        final fffgfg activity = this;

        nativeAd.a(new com.facebook.ads.k() {
            @Override
            public void c() {
                // Each time this callback runs, another view is appended to the container.
                View adView = com.facebook.ads.NativeAdView.render(activity, nativeAd, com.facebook.ads.l.HEIGHT_300);
                final LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);

            }

        });

        // When offline there is only a toast, and the bonus is not requested. Reopening the screen
        // is the only way to retry.
        if (!AppConfig.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else {
            claimDailyBonus();

        }
    }

    public void onclick_back(View view){
        finish();
    }

    /**
     * Claims the daily bonus. Status "1" reports success and vibrates for 2000 ms. Status "9"
     * resends with no limit. Any other status is shown as already claimed.
     */
    private void claimDailyBonus() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = AppConfig.baseUrl + AppConfig.PATH_DAILY_BONUS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", PrefsHelper.getString(this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(this, PrefsHelper.KEY_UNIQUE_ID, ""));
        final fffgfg activity = this;
        Request jsObjRequest = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                final JSONObject rootObj = (JSONObject) obj;

                try {
                    JSONObject responseObj = rootObj.getJSONObject("data");
                    String status = responseObj.getString("status");
                    JSONObject header = rootObj.getJSONObject("headers");
                    SessionStore.setToken(header.getString("rendom"));
                    if (status.equals("1")) {
                        Toast.makeText(activity, "Daily Bonus Add Successfully.", Toast.LENGTH_LONG).show();
                        messageView.setText("You have earned today reward.");
                        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(2000);
                    } else if (status.equals("9")) {
                        // status 9: send the bonus request again
                        claimDailyBonus();
                    } else {
                        messageView.setText("You already get daily Bonus.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error type not listed below keeps the no-connection text.
                String message = "Cannot connect to Internet...Please check your connection!";
                if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    // Auth and transport errors get the same text as no connection.
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show();
            }
        }
        );
        jsObjRequest.setShouldCache(false);

        // Same policy values as the splash screen requests.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                20 * 1000,
                1,
                1.0f);
        jsObjRequest.setRetryPolicy(policy);
        requestQueue.add(jsObjRequest);

    }
}
