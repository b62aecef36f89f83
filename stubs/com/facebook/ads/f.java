// Stand-in for the Facebook Audience Network SDK's interstitial `f`: d() loads, and "loaded"
// (a_3.c()) answers later on the main thread; e() shows it (no screen, it is only used up).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {
    public h a_3;
    private boolean loaded;

    public f(Context context, String placementId) {
    }

    public void d() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (a_3 != null) {
                a_3.c();
            }
        });
    }

    public boolean e() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
