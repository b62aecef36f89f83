package com.lorsalin.luckytime.fragment;

import unnamed.NetworkError;
import unnamed.Response;

/**
 * Ignores errors, so balance keeps its previous value, 0.0 on the first load.
 */
final class BalanceErrorListener implements Response.ErrorListener {
    BalanceErrorListener(BankTrasferFragment fragment) {
    }

    @Override
    public final void onErrorResponse(NetworkError error) {
    }
}
