/*
 * Handles interstitial callbacks for SpinActivity. When an ad loads, it shows the activity's
 * current interstitialAd if isLoaded confirms it; the other callbacks only defer to AdListener,
 * and onAdClosed does nothing.
 */
package com.lorsalin.luckytime;

import com.google.android.gms.ads.AdListener;

final class SpinAdListener extends AdListener {
    private SpinActivity activity;

    SpinAdListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // Reads the activity's field at load time; onReachTarget sets that field just before
        // attaching this listener.
        if (this.activity.interstitialAd.isLoaded()) {
            this.activity.interstitialAd.show();
        }

    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
