// Stand-in for the Facebook Audience Network SDK's NativeAdView: render() gives a plain view with
// the word "Ad" for a loaded native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, i nativeAd, l type) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
