/*
 * Acts as the hub screen: onCreate inflates the layout, starts the StartApp SDK with an ID read
 * from PrefsHelper, fills the header with the stored username and referral code, and routes the
 * five cards' clicks to onClick. Each onResume checks whether any package from a fixed list is
 * installed, and if one is, it covers the screen with a dialog whose only button closes the
 * activity. onClick tells the clicked view apart by reference, then swaps the home and menu
 * panels, opens another screen or starts a share chooser. The public onClick_ methods handle the
 * privacy, invite, rate and logout actions, and back must be pressed twice within two seconds to
 * leave.
 */
package com.lorsalin.luckytime;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daily.money.earndailymoney.R;
import com.facebook.ads.c;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorsalin.luckytime.fragment.BalanceReportFragment;
import com.lorsalin.luckytime.fragment.ChatFragment;
import com.lorsalin.luckytime.fragment.NotificationFragment;
import com.lorsalin.luckytime.fragment.RechargeFragment;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsHelper;

public class SlideMenuActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView homeIcon;
    private ImageView menuIcon;
    private ImageView redeemIcon;
    private ImageView earningReportIcon;
    private ImageView shareAppIcon;
    /**
     * homeLayout and menuLayout are the two panels; the home and menu branches of onClick keep
     * exactly one of them visible and tint the matching header icon white.
     */
    private LinearLayout homeLayout;
    private LinearLayout menuLayout;
    private CardView spinnerCard;
    private CardView visitBonusCard;
    private CardView referEarnCard;
    private CardView verifyEarnCard;
    private CardView flipCoinCard;

    private TextView accountNameView;
    private TextView emailView;

    /**
     * Replaced by each loadInterstitialAd call; the listener attached there reads this field when
     * its ad finishes loading.
     */
    private InterstitialAd interstitialAd;
    /**
     * True for two seconds after a first back press; onBackPressed only exits while it is set.
     */
    boolean exitPending = false;

    private List<String> blockedPackages = new ArrayList<String>();
    /**
     * Set once any listed package is found and never cleared in this class, so every later resume
     * shows the blocking dialog again.
     */
    private boolean illegalAppFound = false;


    @Override
    protected void onResume() {
        super.onResume();
        blockedPackages.add("com.minhui.networkcapture");
        blockedPackages.add("app.greyshirts.sslcapture");
        blockedPackages.add("com.evbadroid.proxymon");
        blockedPackages.add("jp.co.taosoftware.android.packetcapture");
        blockedPackages.add("com.imhotepisinvisible.sslsift");
        blockedPackages.add("app.greyshirts.sslcapturess");
        blockedPackages.add("org.sandroproxy");
        blockedPackages.add("com.jude.gerrix");

        // Every name is looked up with no early exit. getPackageInfo throws NameNotFoundException
        // for a package that is not installed, and the empty catch treats that as absent, so only
        // a successful lookup sets the flag.
        for (int i = 0; i < blockedPackages.size(); i++) {
            Log.e("Value of element " + i, blockedPackages.get(i));

            String blockedPackage = blockedPackages.get(i);
            PackageManager pm = getPackageManager();
            try {
                pm.getPackageInfo(blockedPackage, PackageManager.GET_ACTIVITIES);
                illegalAppFound = true;
            } catch (PackageManager.NameNotFoundException j) {

            }
        }

        if (illegalAppFound) {
            // The dialog cannot be dismissed with back or an outside touch, and the cancel button
            // is hidden, which leaves the submit button as the only way out; it finishes the
            // activity.
            final Dialog dialog = new Dialog(SlideMenuActivity.this);
            dialog.setContentView(R.layout.dailog);
            dialog.setTitle("Dailog Box");
            dialog.setCancelable(false);
            // A transparent window background lets the dailog layout draw its own shape without
            // the default dialog frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
            cancel.setVisibility(View.GONE);
            TextView text = (TextView) dialog.findViewById(R.id.txt_message);

            text.setText("Error Code : 36. error: illegal App Found");

            dialog.show();

            Button declineButton = (Button) dialog.findViewById(R.id.btn_submit);
            declineButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_menu);

        // The StartApp ID and the header values below all come from preferences and fall back to
        // an empty string when nothing was stored, so the second header line would then read just
        // "Referral Code - ".
        StartAppSDK.init(this, PrefsHelper.getString(SlideMenuActivity.this , PrefsHelper.KEY_STARTAPP_VIDEO , ""), true);
        c.a("PLACEHOLDER_ID");

        homeIcon = (ImageView) findViewById(R.id.imgHome);
        menuIcon = (ImageView) findViewById(R.id.imgMenu);
        redeemIcon = (ImageView) findViewById(R.id.imgRedeem);
        earningReportIcon = (ImageView) findViewById(R.id.imgEarningReport);
        shareAppIcon = (ImageView) findViewById(R.id.imgShareApp);

        accountNameView = (TextView) findViewById(R.id.lblAccountName);
        emailView = (TextView) findViewById(R.id.lblEmail);

        String accountName =  PrefsHelper.getString(SlideMenuActivity.this , PrefsHelper.USERNAME , "");
        accountNameView.setText(""+accountName);

        String referralCode =  PrefsHelper.getString(SlideMenuActivity.this , PrefsHelper.REFERRAL_CODE , "");
        emailView.setText("Referral Code - "+referralCode);

        homeLayout = (LinearLayout) findViewById(R.id.divHome);
        menuLayout = (LinearLayout) findViewById(R.id.divMenu);
        spinnerCard = (CardView) findViewById(R.id.divSpinner);
        visitBonusCard = (CardView) findViewById(R.id.divVisitBonus);
        referEarnCard = (CardView) findViewById(R.id.divReferEarn);
        verifyEarnCard = (CardView) findViewById(R.id.divVerifyEarn);
        flipCoinCard = (CardView) findViewById(R.id.divFlipCoin);


        // Make the header icon default choose
        homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
        menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorBgBlack));

        spinnerCard.setOnClickListener(this);
        visitBonusCard.setOnClickListener(this);
        referEarnCard.setOnClickListener(this);
        flipCoinCard.setOnClickListener(this);
        verifyEarnCard.setOnClickListener(this);

    }

    @Override
    public void onBackPressed()
    {
        // The first press arms exitPending and schedules its reset after 2000 ms, and a second
        // press inside that window lets StartApp handle the back event before closing normally.
        // For example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the
        // toast again.
        if (exitPending)
        {
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }
        else
        {
            exitPending = true;
            Toast.makeText(SlideMenuActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    exitPending = false; // reset the exit state
                }
            }, 2000);
        }
    }


    /**
     * Views are matched by reference against the fields set in onCreate, so each branch handles
     * exactly one view, and a view matching none of them is ignored.
     */
    @Override
    public void onClick(View v) {
        //region Handle Slide Menu Click
        if(v == homeIcon)
        {
            // The home and menu branches request a fresh interstitial before switching panels; the
            // ad appears later, once it has loaded.
            loadInterstitialAd();

            // Make Menu Icon default
            homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));
            menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorBgBlack));

            // GONE rather than INVISIBLE frees the hidden panel's space; the pop-up animation then
            // scales in the panel that was just shown.
            homeLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);

            AnimationPopUp(homeLayout);

        }
        else if(v == menuIcon)
        {

            loadInterstitialAd();

            // Make Menu Icon white color
            homeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorBgBlack));
            menuIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite));

            homeLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);

            AnimationPopUp(menuLayout);

        }
        else if(v == redeemIcon)
        {
            startActivity(new Intent(this, RechargeFragment.class));
        }
        else if(v == spinnerCard)
        {
            startActivity(new Intent(this, SpinActivity.class));


        }
        else if(v == earningReportIcon)
        {

            loadInterstitialAd();

            startActivity(new Intent(this, ChatFragment.class));
        }
        else if(v == shareAppIcon)
        {
            startActivity(new Intent(this, NotificationFragment.class));
        }
        else if(v == visitBonusCard)
        {
            startActivity(new Intent(this, fffgfg.class));
        }
        else if(v == flipCoinCard)
        {
            startActivity(new Intent(this, FlipCoinActivity.class));
        }
        else if(v == verifyEarnCard)
        {
            startActivity(new Intent(this, TaskActivity.class));
        }
        else if(v == referEarnCard)
        {
            // The referral code is read again at click time, so a code stored after onCreate still
            // goes into the message. The store link is built from the app's own package name.
            String referralCode =  PrefsHelper.getString(SlideMenuActivity.this , PrefsHelper.REFERRAL_CODE , "");

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Earn Daily Money (Open it in Google Play Store to Download the Application)");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "" +
                    "Let i introduce Earn Daily Money app.\n\nEarn Daily Money is Earning app Earn with Paytm Keep Share With Your Friend/Relative/AnyOne to Fast Earning. Thank You\n\nHere is my Referral Code "+referralCode+"\n\nhttps://play.google.com/store/apps/details?id=" + getApplication().getPackageName()+"\n\nLearn more by installing Earn Daily Money");

            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        }
        //endregion Handle Slide Menu Click
    }

    /**
     * Starts the view at 90% size on both axes and animates it back to 100% over 100 ms, slowing
     * toward the end; a null view is skipped. It is static because it uses no activity state.
     */
    public static void AnimationPopUp(View scoreCard) {

        if (scoreCard != null) {
            scoreCard.setScaleY(0.9f);
            scoreCard.setScaleX(0.9f);
            scoreCard.animate()
                    .scaleY(1)
                    .scaleX(1)
                    .setDuration(100)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    //menu button click listner.
    public void onClick_privacy(View v) {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    public void onClick_invite(View v) {
        startActivity(new Intent(this,BalanceReportFragment.class));
    }

    public void onClick_rateus(View v) {
        // Tries the store app's market URI first; if no installed app handles it,
        // ActivityNotFoundException triggers the fallback to the web page for the same package ID.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void onClick_logout(View v) {
        // The logged-in flag is cleared before the login screen starts. overridePendingTransition,
        // called right after finish, sets the slide animation for this exit.
        PrefsHelper.putBoolean(this, PrefsHelper.KEY_LOGGED_IN, false);
        Intent intent = new Intent(this, LoginFirstActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right);
    }

    // Loads an interstitial ad and shows it as soon as it is loaded
    private void loadInterstitialAd() {
        // A new InterstitialAd is built on every call, with its ad unit ID taken from preferences,
        // and the listener is attached right after loadAd. onAdLoaded shows the ad only if
        // isLoaded confirms it; the other callbacks just defer to AdListener, and onAdClosed does
        // nothing.
        String fullId =  PrefsHelper.getString(SlideMenuActivity.this , PrefsHelper.KEY_INTERSTITIAL_AD , "");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(fullId);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checks the field, which holds the ad from the most recent loadInterstitialAd
                // call.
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
    }
}
