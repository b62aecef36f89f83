// Stand-in for the Facebook Audience Network SDK's banner AdView: an empty view; a_3.a(bid) is
// its load, which has no listener to answer, so it does nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public final Loader a_3 = new Loader();

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public static final class Loader {
        public void a(String bid) {
        }
    }
}
