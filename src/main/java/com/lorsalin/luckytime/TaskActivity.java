package com.lorsalin.luckytime;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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
 * Task screen. It waits a stored number of milliseconds, then reports the task as done. Leaving
 * the app through the interstitial cancels the timer, so nothing is reported.
 */
public class TaskActivity extends AppCompatActivity {
    private RelativeLayout mainLayout;
    private RelativeLayout topAdLayout;
    private RelativeLayout backLayout;
    CountDownTimer countDownTimer = null;
    private AdView bannerAd;
    private int waitTimeMs;
    private String interstitialAdUnitId;
    private InterstitialAd interstitialAd;

    /**
     * Reports task completion. Status "1" gives feedback and closes the screen. Status "9" resends
     * with no limit. Other statuses do nothing and leave the screen open. No RetryPolicy is set
     * here, so the queue's default applies.
     */
    static void loadTask(final TaskActivity activity) {
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        String url = AppConfig.baseUrl + AppConfig.PATH_TASK;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
        params.put("task", "1");
        params.put("referral", PrefsHelper.getString(activity, PrefsHelper.KEY_REFERRAL, ""));

        Request jsObjRequest = new JsonMapRequest(Request.Method.POST, url, params, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                final JSONObject rootObj = (JSONObject) obj;

                try {
                    JSONObject responseObj = rootObj.getJSONObject("data");
                    String status = responseObj.getString("status");

                    JSONObject headers = rootObj.getJSONObject("headers");
                    String rendom = headers.getString("rendom");
                    SessionStore.setToken(rendom);
                    if (status.equals("1")) {
                        Toast.makeText(activity, "Your Task Complete", Toast.LENGTH_SHORT).show();
                        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        // 2000 ms, two seconds of vibration. This needs the VIBRATE permission.
                        v.vibrate(2000);
                        MediaPlayer mp = MediaPlayer.create(activity, R.raw.coinsound);
                        mp.start();
                        mp.setOnCompletionListener(MediaPlayer::release);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    } else if (status.equals("9")) {
                        // status 9: send the task request again
                        loadTask(activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "Fail", Toast.LENGTH_SHORT).show();
            }
        }
        );
        jsObjRequest.setShouldCache(false);
        requestQueue.add(jsObjRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_task);
        mainLayout = (RelativeLayout) findViewById(R.id.rlmain);
        topAdLayout = (RelativeLayout) findViewById(R.id.rltopad);
        backLayout = (RelativeLayout) findViewById(R.id.rlback);
        findViewById(R.id.lblcount);
        findViewById(R.id.imgfruit);

        final TaskActivity activity = this;
        bannerAd = new AdView(activity);

        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(PrefsHelper.getString(activity, PrefsHelper.KEY_BANNER_AD, ""));
        bannerAd.setAdListener(new TaskAdListener());

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        topAdLayout.addView(bannerAd);

        // Falls back to 60000 ms when nothing is stored. The toast shows 60000 / 1000 = 60. The
        // division is integer, so 1500 would show 1.
        waitTimeMs = PrefsHelper.getInt(this, PrefsHelper.KEY_WAIT_TIME,60000);

        Toast.makeText(activity, "Wait for (" + waitTimeMs / 1000 + ") Seconds", Toast.LENGTH_LONG).show();
        // onTick is empty, so the 1000 ms interval only matters internally. onFinish is the only
        // step that acts.
        countDownTimer = new CountDownTimer(waitTimeMs, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                // The network is checked only when the wait ends. If offline, the task is dropped
                // after a toast and never resent.
                if (AppConfig.isNetworkAvailable(activity)) {
                    loadTask(activity);
                } else {
                    Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();

                }
            }
        }.start();

        interstitialAdUnitId = PrefsHelper.getString(this, PrefsHelper.KEY_INTERSTITIAL_AD, "");

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitialAdUnitId);

        final AdRequest prerollRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(prerollRequest);

        // The listener is attached after loadAd, and the ad is shown as soon as it loads, on top
        // of the countdown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // The timer was assigned before this listener existed, so the check passes here.
                // Cancelling stops onFinish, so loadTask is never sent.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    Toast.makeText(activity, "Your Task Rejected", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void onclick_back(View view) {
       finish();
    }

    @Override
    public void onBackPressed() {
        // Cancel before finishing, so the timer cannot fire while the screen closes (onDestroy
        // cancels it too).
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
      finish();
       overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Every override only calls super.
     */
    final class TaskAdListener extends AdListener {
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        public void onAdLoaded() {

            super.onAdLoaded();

        }

        public void onAdOpened() {
            super.onAdOpened();
        }
    }
}
