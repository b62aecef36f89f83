/*
 * Shows the bundled privacy.html page in a WebView beneath an ad banner, using the ad IDs
 * AdsResponseListener saved in PrefsHelper. It also creates an f object from the stored fullscreen
 * ID and attaches a PrivacyAdListener, which reads the interstitialAd field back from this
 * activity.
 */
package com.lorsalin.luckytime;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.daily.money.earndailymoney.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.f;

import unnamed.PrefsHelper;

public class PrivacyActivity extends AppCompatActivity {
    private RelativeLayout bannerContainer;
    private AdView adView;
    f interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        bannerContainer = (RelativeLayout) findViewById(R.id.rlbottamad);
        adView = new AdView(this, PrefsHelper.getString(this, PrefsHelper.KEY_FB_BANNER_ID, ""), AdSize.b);
        bannerContainer.addView(adView);
        adView.a_3.a((String) null);
        String fullscreenId = PrefsHelper.getString(this, PrefsHelper.KEY_FB_FULLSCREEN_ID, "0");

        // Assigned before the listener is attached, so the listener's null check sees this object.
        interstitialAd = new f(this, fullscreenId);
        interstitialAd.a_3 = new PrivacyAdListener(this);
        interstitialAd.d();
        WebView webView = (WebView) findViewById(R.id.webview1);
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    /**
     * Closes this screen and returns to whatever started it.
     */
    public void onclick_back(View view) {
        finish();
    }
}
