/*
 * When c() is called, calls e() on PrivacyActivity's interstitialAd field, skipping the call while
 * that field is null.
 */
package com.lorsalin.luckytime;

import com.facebook.ads.h;

final class PrivacyAdListener implements h {
    private PrivacyActivity activity;

    PrivacyAdListener(PrivacyActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void c() {
        if(this.activity.interstitialAd != null) {
            this.activity.interstitialAd.e();
        }

    }
}
