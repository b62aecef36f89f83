/*
 * Runs the spin-wheel game: onCreate builds an eight-slice LuckyWheel, places a banner ad and
 * wires the play and install buttons. onResume calls loadSpinStatus, which fills the Left and
 * Coins labels and stores spins left, points and install counts in PrefsHelper. A play click,
 * allowed while the stored spins-left text is not "0", picks a random slice for the wheel to spin
 * to. WheelResultListener then maps that slice to prizes, plays a sound, loads an interstitial
 * that SpinAdListener shows, and posts the prize through submitPoints. Both server calls save the
 * returned token in SessionStore and resend when the status is "9".
 */
package com.lorsalin.luckytime;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanlador.mylibrary.wheelview.LuckyWheel;
import com.lanlador.mylibrary.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;
import unnamed.WheelItem;
import unnamed.WheelTargetListener;

public class SpinActivity extends AppCompatActivity {

    private AdView bannerAd;
    private RelativeLayout bottomAdContainer;

    TextView leftText;
    TextView coinsText;

    private LuckyWheel wheel;
    private Button playButton;
    private Button installButton;
    /**
     * A 1-based slice index from the last play click, ranging from 1 to 8; onReachTarget subtracts
     * 1 before indexing prizes.
     */
    private int selectedIndex = 0;
    private List<WheelItem> wheelItems = new ArrayList<>();
    /**
     * Eight slice colours, handed out by position through pickColor.
     */
    private int[] wheelColors = {Color.parseColor("#16C5FF"), Color.parseColor("#FD23F0"), Color.parseColor("#f47723"), Color.parseColor("#7fb545"), Color.parseColor("#1c9ed8"), Color.parseColor("#3f569a"), Color.parseColor("#92338d"), Color.parseColor("#a4272d")};
    /**
     * Package-private so that SpinAdListener can show the ad assigned in onReachTarget.
     */
    InterstitialAd interstitialAd;

    /**
     * Prize in coins for each slice, indexed by selectedIndex - 1; a prize of 0 plays the loss
     * sound instead of the win sound.
     */
    int[] prizes = {0 , 1 , 2 , 5 , 10 , 20 , 50 , 100};

    @Override
    public void onResume() {
        super.onResume();

        // Status is reloaded on every resume, so the labels and stored counts refresh after
        // returning from another screen. When offline, only a toast is shown and the stored values
        // stay as they were.
        if (AppConfig.isNetworkAvailable(SpinActivity.this)) {
            loadSpinStatus();
        }else{
            Toast.makeText(SpinActivity.this, "Please Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);


        final SpinActivity activity = SpinActivity.this;

        wheel = (LuckyWheel) findViewById(R.id.lwv);

        bottomAdContainer = (RelativeLayout) findViewById(R.id.rlbottamad);

        // The banner is created in code with SMART_BANNER size and an ad unit ID from preferences,
        // then added to the bottom container.
        bannerAd = new AdView(this);

        bannerAd.setAdSize(AdSize.SMART_BANNER);
        String bannerId =  PrefsHelper.getString(SpinActivity.this , PrefsHelper.KEY_BANNER_AD , "");
        bannerAd.setAdUnitId(bannerId);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bottomAdContainer.addView(bannerAd);

        playButton = (Button) findViewById(R.id.btn_play);
        installButton = (Button) findViewById(R.id.btn_install);

        leftText = (TextView)findViewById(R.id.btn_left);
        coinsText = (TextView)findViewById(R.id.btn_right);

        // Init 8 different color
        wheelItems.clear();

        // Every slice gets the same bitmap and only the colour varies. pickColor receives the list
        // before the new item is added, so the list's size equals the index of this slice.
        for (int i = 0; i < 8; i++) {
            Bitmap img = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_name);
            WheelItem item = new WheelItem(pickColor(wheelItems), img);
            wheelItems.add(item);
        }
        wheel.setItems(wheelItems);

        wheel.setItems(wheelItems);
        // Registers the callback that runs when the wheel stops on its target.
        wheel.setLuckyWheelReachTheTarget(new WheelResultListener());

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SPINS_LEFT is compared as a string, so only the exact text "0" blocks play. The
                // default "0" also blocks play until loadSpinStatus has stored a value.
                String totalLeft =  PrefsHelper.getString(SpinActivity.this , PrefsHelper.SPINS_LEFT , "0").toString();

                if(totalLeft.equals("0")){
                    Toast.makeText(SpinActivity.this, "Your Today Spin Completed,Try Tomorrow", Toast.LENGTH_SHORT).show();
                }else{
                    // A click while the wheel is still spinning is ignored.
                    if (!wheel.wheelView.spinning) {
                        // nextInt(8) gives 0 to 7, so selectedIndex is 1 to 8. For example, 4
                        // becomes 5, which later pays prizes[4] = 10.
                        selectedIndex = new Random().nextInt(wheelItems.size()) + 1;
                        // Reset the rotation, then spin to the chosen item
                        WheelView wheelView = wheel.wheelView;
                        // A zero-duration animation snaps the rotation back to 0, and a
                        // SpinToTargetListener built with the chosen index is attached as its
                        // listener.
                        wheelView.animate().setDuration(0L).rotation(0.0F).setListener(wheelView.new SpinToTargetListener(selectedIndex));
                    }
                }


            }

        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String totalLeft =  PrefsHelper.getString(SpinActivity.this , PrefsHelper.SPINS_LEFT , "0").toString();
                // The install screen opens only when the stored spins-left value is exactly "0",
                // the same test that blocks play.
                if(totalLeft.equals("0")){
                    Intent intent = new Intent(activity, InstallActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(SpinActivity.this, "Please First Complete All Spin", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Returns wheelColors[size % 8] for the list's current size. For size 3, 3 % 8 is not 0, so
     * index = 0 + 1 = 1, and i = 0, j = 3 matches, returning wheelColors[3]. For size 9, index =
     * 2, and i = 1, j = 1 gives 9, returning wheelColors[1]. When the size is a multiple of 8,
     * including 0, index is 0, the loops are skipped and wheelColors[0] is returned.
     */
    private int pickColor(List<?> list) {
        int index = list.size() % wheelColors.length == 0 ? 0 : list.size() / wheelColors.length + 1;
        for (int i = 0; i < index; i++) {
            for (int j = 0, len = wheelColors.length; j < len; j++) {
                if (wheelColors.length * i + j == list.size()) {
                    return wheelColors[j];
                }
            }
        }
        return wheelColors[0];
    }



    @Override
    public void onPause() {
        super.onPause();

        // Each teardown step sits in its own try, so a failure in one step does not skip the rest.
        // For example, getAnimation() returns null when no view animation is set, and the
        // resulting exception is swallowed. Removing the animator's listeners keeps their
        // callbacks from running while the activity is paused.
        WheelView wv = wheel.wheelView;
        try {
            wv.animator.removeAllListeners();
        } catch (Exception ignored) {
        }
        try {
            wv.animator.removeAllUpdateListeners();
        } catch (Exception ignored) {
        }
        try {
            wv.clearAnimation();
        } catch (Exception ignored) {
        }
        try {
            wv.getAnimation().cancel();
        } catch (Exception ignored) {
        }
    }

    final class WheelResultListener implements WheelTargetListener {
        private SpinActivity activity;

        WheelResultListener() {
            activity = SpinActivity.this;
        }

        @Override
        public void onReachTarget() {

            // selectedIndex is 1-based, so slice 1 maps to prizes[0] = 0 and slice 8 maps to
            // prizes[7] = 100.
            int prize = prizes[selectedIndex- 1];

            if(prize == 0){
                // Each MediaPlayer releases itself when playback completes, so a new one can be
                // created on every stop.
                final MediaPlayer mp = MediaPlayer.create(activity , R.raw.loss);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }else{
                final MediaPlayer mp = MediaPlayer.create(activity , R.raw.winsound);
                mp.start();
                mp.setOnCompletionListener(MediaPlayer::release);
            }

            Toast.makeText(activity, "Win " + prize + " Coins", Toast.LENGTH_LONG).show();

            String fullId =  PrefsHelper.getString(activity , PrefsHelper.KEY_INTERSTITIAL_AD , "");

            // The new ad replaces the activity's field before SpinAdListener is attached, so the
            // listener shows this ad once it loads. Loading runs alongside the points submission
            // below.
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(fullId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            interstitialAd.setAdListener(new SpinAdListener(activity));

            // Points are posted only when a network is available; otherwise only a toast is shown.
            if(isNetworkAvailable()){
                submitPoints(prize);
            }else{
                Toast.makeText(SpinActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * POSTs the stored user and unique IDs to the status endpoint. On status "1" it derives spins
     * left as total_spin minus the completed spin count, for example 10 - 3 = 7. It shows that
     * value and today's points, and stores both along with the install totals. Status "9" sends
     * the same request again, and any other status changes nothing except the token.
     */
    private void loadSpinStatus(){
        RequestQueue requestQueue = Volley.newRequestQueue(SpinActivity.this);
        String urlJsonObj = AppConfig.baseUrl + AppConfig.SPIN_STATUS_PATH;

        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefsHelper.getString(SpinActivity.this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(SpinActivity.this, PrefsHelper.KEY_UNIQUE_ID, ""));

        final SpinActivity activity = SpinActivity.this;

        Request jsonObjReq = new JsonMapRequest(Request.Method.POST,urlJsonObj,params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject objData = response.getJSONObject("data");
                            String status = objData.getString("status");
                            // The header token is saved before the status is checked, so it is
                            // stored whatever the status is.
                            String rendom = response.getJSONObject("headers").getString("rendom");
                            SessionStore.setToken(rendom);
                            if(status.equals("1")){

                                JSONObject rechargeInfo = objData.getJSONObject("total");

                                int total_spin = rechargeInfo.getInt("total_spin");

                                JSONObject statusInfo = objData.getJSONObject("completed");

                                int spinCount = statusInfo.getInt("spin");

                                int coins = total_spin - spinCount;

                                leftText.setText("Left\n" + coins);
                                String today_points =  statusInfo.getString("today_points");
                                coinsText.setText("Coins\n" + today_points);

                                PrefsHelper.putString(activity, PrefsHelper.SPINS_LEFT, coins+"");
                                PrefsHelper.putString(activity, PrefsHelper.TODAY_POINTS, statusInfo.getString("today_points"));


                                PrefsHelper.putString(activity, PrefsHelper.TOTAL_INSTALL, rechargeInfo.getString("total_install"));
                                PrefsHelper.putString(activity, PrefsHelper.INSTALLED, statusInfo.getString("installed"));

                            }else if(status.equals("9")){
                                loadSpinStatus();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SpinActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Caching is off, so every call reaches the server. DefaultRetryPolicy allows a 20 s
        // timeout and one retry, whose timeout grows by the 1.0 multiplier to 40 s.
        jsonObjReq.setShouldCache(false);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f
        ));


        requestQueue.add(jsonObjReq);
    }

    /**
     * True while the active network is connected or connecting; false when there is no active
     * network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    /**
     * Posts the won points with the stored IDs and the device's ANDROID_ID. On status "1" the
     * server's returned spin and points values replace the labels and the stored SPINS_LEFT and
     * TODAY_POINTS, so the local count follows the server instead of being decremented here.
     * Status "9" reposts the same points if still online.
     */
    void submitPoints(int points){
        RequestQueue requestQueue = Volley.newRequestQueue(SpinActivity.this);
        String urlJsonObj = AppConfig.baseUrl + AppConfig.SPIN_POINTS_PATH;

        HashMap<String, String> params = new HashMap<>();
        String android_id = Settings.Secure.getString(SpinActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        params.put("user_id", PrefsHelper.getString(SpinActivity.this, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(SpinActivity.this, PrefsHelper.KEY_UNIQUE_ID, ""));
        params.put("points" , String.valueOf(points));
        params.put("android_id", android_id.toString());

        final SpinActivity activity = SpinActivity.this;

        Request jsonObjReq = new JsonMapRequest(Request.Method.POST,urlJsonObj,params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject objData = response.getJSONObject("data");
                            String status = objData.getString("status");
                            String rendom = response.getJSONObject("headers").getString("rendom");
                            SessionStore.setToken(rendom);
                            if(status.equals("1")){
                                JSONObject objSpin = objData.getJSONObject("data");
                                leftText.setText("Left\n" + objSpin.getString("spin"));
                                coinsText.setText("Coins\n" + objSpin.getString("points"));
                                PrefsHelper.putString(activity, PrefsHelper.SPINS_LEFT, objSpin.getString("spin"));
                                PrefsHelper.putString(activity, PrefsHelper.TODAY_POINTS, objSpin.getString("points"));


                            }else if(status.equals("9")){
                                if(isNetworkAvailable()){
                                    submitPoints(points);
                                }else{
                                    Toast.makeText(SpinActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SpinActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        // Same no-cache setting and retry policy as loadSpinStatus.
        jsonObjReq.setShouldCache(false);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f
        ));


        requestQueue.add(jsonObjReq);
    }

}
