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
 * Same error-to-message mapping as ReferralErrorListener, except the dialog is dismissed before
 * the message is chosen.
 */
final class RegisterErrorListener implements Response.ErrorListener {
    private MainActivity activity;

    RegisterErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetworkError error) {
        activity.progressDialog.dismiss();
        // Error types not listed below keep message null, so the toast reads "null".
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
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
