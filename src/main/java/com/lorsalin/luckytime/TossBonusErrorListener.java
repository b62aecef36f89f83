/*
 * Shows the long connection toast for any failed bonus request from FlipCoinActivity, using the
 * activity as context; the error itself is not inspected.
 */
package com.lorsalin.luckytime;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class TossBonusErrorListener implements Response.ErrorListener {
    private FlipCoinActivity activity;

    TossBonusErrorListener(FlipCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
    }
}
