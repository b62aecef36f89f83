package com.lorsalin.luckytime;

import android.widget.Toast;

import unnamed.AuthError;
import unnamed.NetworkError;
import unnamed.NoConnectionError;
import unnamed.ParseError;
import unnamed.Response;
import unnamed.ServerFailureError;
import unnamed.ServerNotFoundError;
import unnamed.TimeoutError;

final class BonusErrorListener implements Response.ErrorListener {
    private LockScreenActivity activity;

    BonusErrorListener(final LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final NetworkError error) {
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
        } else {
            message = "Cannot connect to Internet...Please check your connection!";
        }
        Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show();
    }
}
