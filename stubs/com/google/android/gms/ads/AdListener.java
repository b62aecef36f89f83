// Stand-in for the AdMob SDK's AdListener (not served): callbacks the app overrides, all no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdClosed() {}
    public void onAdLeftApplication() {}
    public void onAdLoaded() {}
    public void onAdImpression() {}
    public void onAdClicked() {}
    public void onAdOpened() {}
}
