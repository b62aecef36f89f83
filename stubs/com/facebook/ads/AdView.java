// Stand-in for the Facebook Audience Network SDK's banner AdView: a placeholder as wide as its
// parent and 50 dp high (the size `b`), one solid colour with the word "Ad"; a_3.a(bid) is its
// load, which has no listener to answer, so it does nothing.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public final Loader a_3 = new Loader();

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public static final class Loader {
        public void a(String bid) {
        }
    }
}
