// Stand-in for an HTTP client library's request-queue factory (hands on to Volley 1.2.1), plus the ads stand-in's native ad view.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class RequestQueueFactory {
    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        return new RequestQueue();
    }

    public static View renderNativeAdView(Context context, com.facebook.ads.i nativeAd, com.facebook.ads.l template) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
