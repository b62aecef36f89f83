// Stand-in for the StartApp SDK's StartAppSDK (not served): start-up is a no-op.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
