/*
 * Handles a failed registration request from MainActivity.register: the progress dialog is closed
 * first, then a toast shows text picked from the subclass of the Volley error.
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

final class RegisterErrorListener implements Response.ErrorListener {
    private MainActivity activity;

    RegisterErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        String message = null;
        // NoConnectionError extends NetworkError in Volley, so this test has to come before the
        // NetworkError one to be reached.
        if (error instanceof NoConnectionError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            // Authentication failures are reported with the same text as a lost connection.
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof NetworkError) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        // Any other error, for example a bare VolleyError, leaves message null, and the toast
        // shows the text "null".
        Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
