// Stand-in for the AdMob SDK's InterstitialAd (not served): a load answers "loaded" on the main
// thread to the listener set by then; show() opens no screen, it only reports onAdOpened().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    // An interstitial is shown once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No ad screen opens here, so onAdClosed never follows as it would in AdMob.
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
