package com.lorsalin.luckytime;

import android.widget.Toast;

import unnamed.AuthError;
import unnamed.ServerNotFoundError;
import unnamed.NetworkError;
import unnamed.NoConnectionError;
import unnamed.ParseError;
import unnamed.Response;
import unnamed.ServerFailureError;
import unnamed.TimeoutError;

/**
 * Turns a failed referral request into a toast and dismisses the progress dialog.
 */
final class ReferralErrorListener implements Response.ErrorListener {
    private MainActivity activity;

    ReferralErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetworkError error) {
        // Several error types share the connection message. Any other type leaves message null,
        // and the "" + prefix then shows the text "null".
        String message = null;
        if (error instanceof NoConnectionError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerNotFoundError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof ServerFailureError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        // Dismissed for every error type, after the message has been chosen.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
