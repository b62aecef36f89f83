/*
 * Activity that posts the stored user_id and unique_id to the balance endpoint and writes the
 * returned total onto a button, while a progress dialog blocks the screen until the reply or error
 * arrives. Each parsed reply also carries a token under headers.rendom, which is saved to
 * SessionStore before the status is checked. When a network is active it also builds an object of
 * type f from a stored full-screen id and an AdMob smart banner placed in the ads layout.
 */
package com.lorsalin.luckytime.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.daily.money.earndailymoney.R;
import com.facebook.ads.f;
import com.facebook.ads.h;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

public class BalanceReportFragment extends AppCompatActivity {

    /**
     * Doubles as the balance display; its text is replaced only when a status 1 reply arrives.
     */
    Button balanceButton;
    ProgressDialog progressDialog;
    private f facebookInterstitial;
    private AdView adView;
    private RelativeLayout adContainer;
    private RelativeLayout tapLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_balance_report);
        balanceButton = (Button) findViewById(R.id.btn_balacne);
        tapLayout = (RelativeLayout) findViewById(R.id.rl1);

        // Setting a listener, even an empty one, makes the layout clickable, so taps on it are
        // consumed by it.
        tapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Without a network no request is made and the button keeps its layout text.
        if(AppConfig.isNetworkAvailable(this)){
            loadBalance();
        }else{
            Toast.makeText(this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

        adContainer = (RelativeLayout) findViewById(R.id.rlads);
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network exists, so the null test must come
        // first.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // This second check guards only the ads; offline, facebookInterstitial and adView stay
        // null.
        if(isConnected){
            //////// Facebook Interstitial Ad ///////
            final BalanceReportFragment activity = this;
            String interstitialId = PrefsHelper.getString(this, PrefsHelper.KEY_FB_FULLSCREEN_ID, "");
            facebookInterstitial = new f(this, interstitialId);
            // The callback is attached before d is called; its c method calls e on the same
            // object, checking the field for null first.
            facebookInterstitial.a_3 = new h() {
                @Override
                public void c() {
                    if (activity.facebookInterstitial != null) {
                        activity.facebookInterstitial.e();
                    }
                }
            };
            facebookInterstitial.d();
            //////// Facebook Interstitial Ad ///////


            //////////// Admob Banner Ad //////////
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(PrefsHelper.getString(this,PrefsHelper.KEY_BANNER_AD ,""));
            adView.setAdListener(new LeftApplicationAdListener());

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adContainer.addView(adView);


        }
        //////////// Admob Banner Ad //////////
    }

    /**
     * Builds a new request queue on every call, including retries, and shows a non-cancelable
     * dialog that only the reply or error callbacks dismiss.
     */
    private void loadBalance() {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = AppConfig.baseUrl+AppConfig.BALANCE_PATH;
        progressDialog = new ProgressDialog(BalanceReportFragment.this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait....");
        progressDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id",PrefsHelper.getString(this,PrefsHelper.KEY_USER_ID,""));
        params.put("unique_id", PrefsHelper.getString(this,PrefsHelper.KEY_UNIQUE_ID,""));

        final BalanceReportFragment activity = this;
        Request request = new JsonMapRequest(Request.Method.POST, url, params,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        JSONObject jObject = (JSONObject) response;

                        try {
                            JSONObject body = jObject.getJSONObject("data");
                            String status = body.getString("status");
                            JSONObject headers = jObject.getJSONObject("headers");
                            // The token is stored before the status check, so every parsed reply
                            // refreshes it, whatever its status.
                            String token = headers.getString("rendom");
                            SessionStore.setToken(token);
                            progressDialog.dismiss();
                            // Status 1 fills the button, 9 retries, and any other status only
                            // closes the dialog. Example: a total of "250" gives the text Balance
                            // : - 250 followed by the rupee sign.
                            if(status.equals("1")){
                                JSONObject balance_res = body.getJSONObject("balance");
                                balanceButton.setText("Balance : - "+balance_res.getString("total")+" \u20b9");
                            }else if(status.equals("9")){
                                if(AppConfig.isNetworkAvailable(activity)){
                                    // Retries without a limit for as long as the server keeps
                                    // answering 9; each retry opens a new dialog after the old one
                                    // was dismissed above.
                                    loadBalance();
                                }else{
                                    Toast.makeText(activity,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                                }
                            }


                        } catch (JSONException e) {
                            // A missing key lands here; if it is thrown after the dismiss above,
                            // the dialog is dismissed again.
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors only close the dialog; no message is shown and the
                // button keeps its text.
                progressDialog.dismiss();
            }
        });
        // Caching is off so each call goes to the server instead of reusing an earlier balance
        // reply.
        request.setShouldCache(false);
        queue.add(request);

    }

    /**
     * Closes the activity; it takes a View so it can serve as a click handler.
     */
    public void onclick_back(View v){
        finish();
    }

    /**
     * Forwards the leave-application event to AdListener without extra work.
     */
    final class LeftApplicationAdListener extends AdListener {
        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }
    }
}
