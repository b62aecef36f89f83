/*
 * Ends a failed ad-configuration request from MainActivity.loadAds: it closes the shared progress
 * dialog, which initiateLogin created earlier, and shows a short retry toast.
 */
package com.lorsalin.luckytime;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdsErrorListener implements Response.ErrorListener {
    private MainActivity activity;

    AdsErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Try Again...", Toast.LENGTH_SHORT).show();
    }
}
