// Stand-in for the StartApp SDK's StartAppAd (not served): no ads are shown, so these are no-ops.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Context context) {
    }
}
