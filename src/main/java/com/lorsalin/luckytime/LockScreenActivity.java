package com.lorsalin.luckytime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daily.money.earndailymoney.R;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.i;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.AppConfig;
import unnamed.DatabaseError;
import unnamed.DatabaseProvider;
import unnamed.DatabaseReference;
import unnamed.DataSnapshot;
import unnamed.PrefsHelper;
import unnamed.ValueListener;

public class LockScreenActivity extends FragmentActivity {
    private TextView dateLabel;
    private LockScreenActivity.TimeChangeReceiver timeChangeReceiver;
    CountDownTimer bonusTimer;
    private i nativeAd;
    public static boolean lockScreenActive = true;

    public LockScreenActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_lock_screen);


        dataReference = DatabaseProvider.getInstance().getReference();
        dataReference.addValueListener(baseUrlListener = new ValueListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                AppConfig.baseUrl = dataSnapshot.child("abc").getValue().toString();
            }

            @Override
            public void onCancelled(final DatabaseError databaseError) {
            }
        });


        dateLabel = (TextView) this.findViewById(R.id.fragment_lockscreen_tvDate);
        timeChangeReceiver = new LockScreenActivity.TimeChangeReceiver();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd / MM / yyyy ");
        String date = simpleDateFormat.format(calendar.getTime());

        dateLabel.setText(date);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.findViewById(R.id.fragment_lockscreen_container).getLayoutParams();
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.setSwipeDirection(0);
        behavior.setStartAlphaSwipeDistance(2.0f);
        behavior.setListener(new LockScreenActivity.SwipeDismissListener());
        layoutParams.setBehavior(behavior);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        this.registerReceiver(timeChangeReceiver, intentFilter);

        /*StartApp LockScreen code Here*/

        StartAppSDK.init(this, PrefsHelper.getString(this, PrefsHelper.KEY_STARTAPP_VIDEO, ""), true);
        StartAppAd.disableSplash();

        /*Native Ad on LockScreen*/
        String placementId = PrefsHelper.getString(this, PrefsHelper.KEY_FB_NATIVE_ID, "");
        nativeAd = new i(this, placementId);
        nativeAd.e();

        final LockScreenActivity activity = this;
        nativeAd.a(new k() {
            @Override
            public void c() {
                View adView = NativeAdView.render(activity, activity.nativeAd, l.HEIGHT_300);
                // Add the ad view to the activity layout
                LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
                adContainer.addView(adView);
            }
        });

        /*CountDown Timer for bonus...*/


        String interstitialUnitId = PrefsHelper.getString(this, PrefsHelper.KEY_INTERSTITIAL_AD, "");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(interstitialUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdLoadListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataReference.removeValueListener(baseUrlListener);
        try {
            this.unregisterReceiver(this.timeChangeReceiver);
        } catch (Exception e) {
        }
    }

    public class BroadcastCall extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (lockScreenActive) {
                if (lockScreenActive) {
                    lockScreenActive = false;
                    return;
                }
            }
        }
    }


    final boolean isOnline() {
        boolean online = false;

        try {
            online = ((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                    .isConnectedOrConnecting();
        } catch (Exception e) {
        }

        return online;
    }

    /*DataBase*/
    private DatabaseReference dataReference;
    private ValueListener baseUrlListener;

    /*ads parts*/
    InterstitialAd interstitialAd;

    /**
     * Time Receiver
     **/
    final class TimeChangeReceiver extends BroadcastReceiver {
        private LockScreenActivity activity = LockScreenActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
            }

            if (action.equals("android.intent.action.BATTERY_CHANGED")) {
            }


            if (action.equals("android.intent.action.TIME_SET") || action.equals("android.intent.action.TIME_TICK") || action.equals("android.intent.action.TIMEZONE_CHANGED")) {
            }
        }
    }

    /*Swipe LockScreen*/
    final class SwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {
        private LockScreenActivity activity = LockScreenActivity.this;

        @Override
        public void onDismiss(View view) {
            this.activity.finish();
        }

        @Override
        public void onDragStateChanged(int state) {
        }
    }

}
