package com.lorsalin.luckytime;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class TaskAdListener extends AdListener {
    private InstallActivity activity;

    TaskAdListener(final InstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.i("admob", "adfail" + errorCode);
    }

    @Override
    public final void onAdClosed() {
        Log.i("admob", "adclose");
    }

    @Override
    public final void onAdLeftApplication() {
        Log.i("admob", "adleft");
        super.onAdLeftApplication();
        InstallActivity.adReturned = true;
        InstallActivity.installDetected = false;
        InstallActivity.rejectCount += 1;

        new CooldownTimer(activity, 180000, 1000).start();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        Log.i("admob", "adload");
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        Log.i("admob", "adimpression");
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        Log.i("admob", "adclick");
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        Log.i("admob", "adopen");
    }
}
