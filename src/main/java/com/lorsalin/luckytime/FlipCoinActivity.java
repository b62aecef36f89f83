/*
 * Runs a coin-toss screen that reports each toss to a server. On creation it shows a random coin
 * face, sets up an ad, and posts the user's ids to the status endpoint to learn the total and
 * completed counts. A flip needs those counts, a chosen side and no flip already running. It swaps
 * the coin face every 100 ms from a Handler while an XML flip animation plays, then picks a random
 * face when the animation ends. The result opens a dialog whose button posts the outcome to the
 * bonus endpoint, handled by TossBonusListener. The static flags flipping, firstFaceUp,
 * selectedSide and alternate are shared by every instance in the process.
 */
package com.lorsalin.luckytime;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.f;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.lanlador.mylibrary.ui.Views.SquareImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ImageLoader;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

public class FlipCoinActivity extends AppCompatActivity {

    // UI references.

    SquareImageView coinImage;
    private RadioButton headsButton, tailsButton;
    private TextView resultText;
    Dialog resultDialog;
    /**
     * Runs CoinSwapRunnable on the main thread; created in onCreate, before any flip can post to
     * it.
     */
    public Handler handler;
    /**
     * Which face CoinSwapRunnable shows next; reset to true at the start of each flip.
     */
    public static boolean firstFaceUp = true;
    /**
     * True from flip start until the flip animation ends; it blocks new flips and stops the
     * face-swapping loop.
     */
    public static boolean flipping = false;
    public Runnable flipRunnable = new CoinSwapRunnable();
    /**
     * Side chosen at the last flip; it is kept, so a flip with neither button checked reuses it.
     */
    private static String selectedSide = "";
    private i interstitialAd;
    private f bannerAd;
    private static boolean alternate = true;
    TextView coinsText;
    TextView completeText;
    TextView totalText;
    /**
     * Both stay null until a status response with status 1 arrives; onClick_flip refuses to flip
     * while completedCoin is null.
     */
    String completedCoin;
    String totalCoin;
    /**
     * Set by showResultDialog and read by DialogOkListener to choose the dump value it posts.
     */
    boolean wonToss = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_coin);

        coinImage = (SquareImageView) findViewById(R.id.imgCoin);
        headsButton = findViewById(R.id.Heads);
        tailsButton = findViewById(R.id.Tails);
        resultText = findViewById(R.id.lblAns);
        coinsText = findViewById(R.id.lblCoins);
        completeText = findViewById(R.id.lblComplete);
        totalText = findViewById(R.id.lblTotal);
        findViewById(R.id.btnRollDice);

        handler = new Handler();
        new Handler();

        // The starting face is coin1 or coin2, picked at random.
        Random random = new Random();
        boolean yes = random.nextBoolean();
        int backgroundResource;
        if (yes) {
            backgroundResource = R.drawable.coin1;
        } else {
            backgroundResource = R.drawable.coin2;
        }

        ImageLoader.with(this)
                .load(backgroundResource)
                .into(coinImage);

        com.facebook.ads.c.a("c669a95a-1888-4c18-a980-4ba8c00fa62e");
        // The id is read from preferences under KEY_FB_NATIVE_ID, and is empty when nothing was
        // stored.
        String INTERSTITIAL_ID = PrefsHelper.getString(this, PrefsHelper.KEY_FB_NATIVE_ID, "");
        interstitialAd = new i(this, INTERSTITIAL_ID);
        interstitialAd.e();
        // When callback c runs, NativeAdView.render builds a view from interstitialAd at
        // l.HEIGHT_300 and appends it to native_ad_container.
        interstitialAd.a(new k() {
            @Override
            public final void c() {
                View nativeAdContainer = NativeAdView.render(FlipCoinActivity.this, interstitialAd, l.HEIGHT_300);
                LinearLayout nativeAdViewContainer = findViewById(R.id.native_ad_container);
                nativeAdViewContainer.addView(nativeAdContainer);
            }
        });

        // Without a network the status request is skipped, so completedCoin stays null and every
        // flip attempt shows the connection toast.
        if (AppConfig.isNetworkAvailable(this)) {
            fetchTossStatus();

        } else {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts user_id and unique_id from preferences to the status endpoint. Status 1 fills
     * totalCoin, completedCoin and the three text views; status 9 sends the same request again;
     * any other status leaves them untouched.
     */
    private void fetchTossStatus() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String URL = AppConfig.baseUrl + AppConfig.STATUS_URL;
        Map<String, String> params = new HashMap<>();

        // add params <key,value>
        params.put("user_id", PrefsHelper.getString(this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(this, PrefsHelper.KEY_UNIQUE_ID, ""));


        final FlipCoinActivity that = this;
        // The listener casts the response to JSONObject, so JsonMapRequest must deliver one.
        final Request stringRequest = new JsonMapRequest(
                Request.Method.POST, URL, params, new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                JSONObject res = (JSONObject) response;
                try {
                    JSONObject data_obj = res.getJSONObject("data");
                    String status = data_obj.getString("status");
                    JSONObject header_obj = res.getJSONObject("headers");
                    // Every parsed response replaces the session token with headers.rendom before
                    // its status is checked.
                    SessionStore.setToken(header_obj.getString("rendom"));
                    if (status.equals("1")) {
                        JSONObject jsonArray = data_obj.getJSONObject("data");
                            that.totalCoin = jsonArray.getString("total_coin");
                            that.completedCoin = jsonArray.getString("completed_coin");
                            // Total and completed counts get text prefixes; the balance is shown
                            // bare.
                            totalText.setText("Total : " + totalCoin);
                            coinsText.setText(jsonArray.getString("total_balance") + "");
                            completeText.setText("Complete : " + completedCoin);

                    } else if (status.equals("9")) {
                        // Status 9 repeats the request through a new queue, with no limit on the
                        // number of repeats.
                        that.fetchTossStatus();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the counters keep their previous
                    // values.
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        //Failure Callback
                        Toast.makeText(that, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
                    }
                });

        // Caching is off, so every status call reaches the server.
        stringRequest.setShouldCache(false);
        // 20-second timeout, one retry and backoff multiplier 1, so the retry waits up to 40
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1f));

        requestQueue.add(stringRequest);
    }

    /**
     * Flip button handler. Its checks run in order: counts not loaded, daily count reached (string
     * equality of completed and total), flip already running, then side selection.
     */
    public void onClick_flip(View view) {
        if (completedCoin == null) {
            Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        } else if (completedCoin.equals(totalCoin)) {
            Toast.makeText(this, "Your Today Task Complete,Please Try Tomorrow", Toast.LENGTH_LONG).show();
        } else if (!flipping) {

            // A checked button takes priority over the remembered side, and Heads is checked
            // first.
            if (headsButton.isChecked()) {
                selectedSide = "Heads";
            } else if (tailsButton.isChecked()) {
                selectedSide = "Tails";
            } else if (selectedSide.equals("")) {
                Toast.makeText(FlipCoinActivity.this, "Please select any one coin side!!!", Toast.LENGTH_LONG).show();
                return;
            }

            if (Integer.valueOf(1) == null) {
                Toast.makeText(FlipCoinActivity.this, "Please select any one coin side!!!", Toast.LENGTH_LONG).show();
                return;
            }
            // The radio buttons are locked for the flip and unlocked in onTossResult, so the
            // checked side cannot change before the result is compared.
            headsButton.setClickable(false);
            tailsButton.setClickable(false);

            firstFaceUp = true;
            flipping = true;
            // Starts the 100 ms face-swap loop alongside the animation.
            handler.postDelayed(flipRunnable, 100);

            ObjectAnimator flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(this,
                    R.animator.flipping);
            flipAnimator.setTarget(coinImage);
            // Overrides the XML duration, so each pass of the animation takes 500 ms.
            flipAnimator.setDuration(500);
            flipAnimator.start();
            flipAnimator.setRepeatCount(5);

            // Attached after start(); it only uses onAnimationEnd, which still fires.
            flipAnimator.addListener(new FlipAnimatorListener());
        }
    }

    final class FlipAnimatorListener implements Animator.AnimatorListener {
        private FlipCoinActivity activity = FlipCoinActivity.this;

        FlipAnimatorListener() {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            // Clears flipping first, so a swap already queued on the handler stops without
            // overwriting the final face chosen here.
            FlipCoinActivity.flipping = false;
            Random random = new Random();
            // The final face is random, independent of the swap loop: coin1 reports head and coin2
            // reports tail.
            if (random.nextBoolean()) {
                activity.coinImage.setImageResource(R.drawable.coin1);
                activity.onTossResult("head");
            } else {
                activity.coinImage.setImageResource(R.drawable.coin2);
                activity.onTossResult("tail");
            }
        }
    }

    final class CoinSwapRunnable implements Runnable {
        private FlipCoinActivity activity = FlipCoinActivity.this;

        CoinSwapRunnable() {
        }

        @Override
        public final void run() {
            // Each run shows the current face, toggles firstFaceUp and reposts itself after 100
            // ms; once flipping is false, the chain ends at the next run.
            if (FlipCoinActivity.flipping) {
                activity.coinImage.setImageResource(FlipCoinActivity.firstFaceUp ? R.drawable.coin1 : R.drawable.coin2);
                if (FlipCoinActivity.firstFaceUp) {
                    FlipCoinActivity.firstFaceUp = false;
                } else {
                    FlipCoinActivity.firstFaceUp = true;
                }
                activity.handler.postDelayed(activity.flipRunnable, 100);
            }

        }
    }

    /**
     * Receives "head" or "tail" when the flip ends and compares it with the checked radio button.
     * A win shows the result in green and a loss in red, and both open the dialog with the side
     * that landed.
     */
    public final void onTossResult(String result) {
        headsButton.setClickable(true);
        tailsButton.setClickable(true);
        if (headsButton.isChecked() && result.equals("head")) {
            resultText.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            resultText.setText("Heads");
            showResultDialog("Heads", true);
        } else if (headsButton.isChecked() && result.equals("tail")) {
            resultText.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            resultText.setText("Tails");
            showResultDialog("Tails", false);
        } else if (tailsButton.isChecked() && result.equals("tail")) {
            resultText.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            resultText.setText("Tails");
            showResultDialog("Tails", true);
        } else if (tailsButton.isChecked() && result.equals("head")) {
            resultText.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
            resultText.setText("Heads");
            showResultDialog("Heads", false);
        }

        if (alternate) {
            alternate = true;
            loadBannerAd();
        } else {
            alternate = false;
            loadBannerAd();
        }
    }

    /**
     * Each toss creates a new f from the id under KEY_FB_FULLSCREEN_ID; its callback c calls e on
     * it, and d runs only after that callback is attached.
     */
    private void loadBannerAd() {
        String BANNER_ID = PrefsHelper.getString(this, PrefsHelper.KEY_FB_FULLSCREEN_ID, "");
        bannerAd = new f(this, BANNER_ID);
        bannerAd.a_3 = new h() {
            @Override
            public final void c() {
                if (bannerAd != null) {
                    bannerAd.e();
                }
            }
        };
        bannerAd.d();
    }

    private void showResultDialog(final String tossSide, boolean won) {
        // Full-screen and not cancelable, so only the OK button, which also posts the toss result,
        // closes it.
        resultDialog = new Dialog(this, R.style.AppTheme_NoTitle_NoActionBar_FullScreen);
        resultDialog.setContentView(R.layout.app_dialog);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        resultDialog.setTitle("");
        resultDialog.setCancelable(false);
        TextView lblMessage = (TextView) resultDialog.findViewById(R.id.lblMessage);
        TextView lblTitle = (TextView) resultDialog.findViewById(R.id.lblTitle);
        Button btnOk = (Button) resultDialog.findViewById(R.id.btnOk);
        ImageView imgDialog = (ImageView) resultDialog.findViewById(R.id.imgDialog);
        imgDialog.setImageResource(R.drawable.flip_coin);
        // The title bar is green for a win and red for a loss, matching the result text colour.
        lblTitle.setBackgroundColor(ContextCompat.getColor(this, won ? R.color.colorGreen : R.color.colorRed));
        if (won) {
            wonToss = true;
            lblTitle.setText("Hurry!");
            lblMessage.setText("Its's " + tossSide + "\nyou win the toss");
            btnOk.setText("Next");
        } else {
            wonToss = false;
            lblTitle.setText("Oops!");
            // The loss message names selectedSide, the side recorded when the flip started.
            lblMessage.setText("Its's " + tossSide + "\n and you select " + FlipCoinActivity.selectedSide + "\nyou loss the toss");
            btnOk.setText("Try Again");
        }

        btnOk.setOnClickListener(new DialogOkListener());

        resultDialog.show();
    }

    final class DialogOkListener implements View.OnClickListener {
        private FlipCoinActivity activity = FlipCoinActivity.this;

        DialogOkListener() {
        }

        @Override
        public final void onClick(View view) {
            // Dismissed first, so the dialog closes whether or not the request succeeds.
            if (resultDialog != null) {
                resultDialog.dismiss();
            }
            // Both branches post user_id, unique_id, the device ANDROID_ID and dump to the bonus
            // endpoint. dump is 1 after a win and 0 after a loss, and TossBonusListener keeps that
            // value for any status 9 resend.
            if (activity.wonToss) {
                String dump = "1";
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                String URL = AppConfig.baseUrl + AppConfig.BONUS_URL;
                String deviceId = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                Map<String, String> params = new HashMap<>();

                // add params <key,value>
                params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
                params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
                params.put("dump", dump);
                params.put("android_id", deviceId.toString());

                Request stringRequest = new JsonMapRequest(
                        Request.Method.POST, URL, params, new TossBonusListener(activity, dump),
                        new TossBonusErrorListener(activity));

                stringRequest.setShouldCache(false);
                // Same 20-second timeout with one retry as the status request.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        20000,
                        1,
                        1f));
                requestQueue.add(stringRequest);
            } else {
                String dump = "0";
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                String URL = AppConfig.baseUrl + AppConfig.BONUS_URL;
                String deviceId = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Map<String, String> params = new HashMap<>();

                // add params <key,value>
                params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
                params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
                params.put("dump", dump);
                params.put("android_id", deviceId.toString());

                Request stringRequest = new JsonMapRequest(
                        Request.Method.POST, URL, params, new TossBonusListener(activity, dump),
                        new TossBonusErrorListener(activity));

                stringRequest.setShouldCache(false);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        20000,
                        1,
                        1f));
                requestQueue.add(stringRequest);
            }
        }
    }
}
