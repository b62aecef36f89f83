package com.lorsalin.luckytime;

import android.widget.Toast;

import unnamed.NetworkError;
import unnamed.Response;

final class TossBonusErrorListener implements Response.ErrorListener {
    private FlipCoinActivity activity;

    TossBonusErrorListener(FlipCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetworkError error) {
        Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
    }
}
