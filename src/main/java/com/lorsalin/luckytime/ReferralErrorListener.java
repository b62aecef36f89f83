/*
 * Reports a failed referral check from MainActivity.checkReferral by closing the progress dialog
 * and toasting a message chosen from the Volley error type.
 */
package com.lorsalin.luckytime;

import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

final class ReferralErrorListener implements Response.ErrorListener {
    private MainActivity activity;

    ReferralErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String message = null;
        // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested before
        // the NetworkError branch; both give the same text here.
        if (error instanceof NoConnectionError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof NetworkError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        activity.progressDialog.dismiss();
        // An error matching no branch, such as a plain VolleyError, leaves message null, and "" +
        // null makes the toast read "null".
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
