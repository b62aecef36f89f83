// Stand-in for the Facebook Audience Network SDK's native ad `i`: e() loads, and "loaded" (k.c())
// answers later on the main thread to the listener set by then (a(k)).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    private k listener;

    public i(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public void e() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c();
            }
        });
    }
}
