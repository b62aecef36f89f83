package com.lorsalin.luckytime;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
    final LockScreenActivity activity;

    AdLoadListener(final LockScreenActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public final void onAdClosed() {
        activity.bonusTimer.cancel();
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        activity.bonusTimer.cancel();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
            Toast.makeText(activity, "Watch 10 Second and WIN 0.5 ₹ Bonus", Toast.LENGTH_LONG).show();

            activity.bonusTimer = new BonusCountdownTimer(this, 10000, 1000);
            activity.bonusTimer.start();
        }
        Log.i("admob", "adload");
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
    }




    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        activity.bonusTimer.cancel();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
