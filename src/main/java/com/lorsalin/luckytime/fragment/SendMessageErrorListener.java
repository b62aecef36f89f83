/*
 * Volley error callback for chat sends, including resends at status 9: it dismisses the current
 * dialog and logs, leaving the typed text in the input.
 */
package com.lorsalin.luckytime.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SendMessageErrorListener implements Response.ErrorListener {
    private ChatFragment chatFragment;

    SendMessageErrorListener(ChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        chatFragment.progressDialog.dismiss();
        Log.e("Volley", "Error");
    }
}
