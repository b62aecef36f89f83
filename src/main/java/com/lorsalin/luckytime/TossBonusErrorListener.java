package com.lorsalin.luckytime;

import unnamed.NetworkError;
import unnamed.Response;

final class TossBonusErrorListener implements Response.ErrorListener {

    TossBonusErrorListener(FlipCoinActivity activity) {
    }

    @Override
    public final void onErrorResponse(NetworkError error) {

    }
}
