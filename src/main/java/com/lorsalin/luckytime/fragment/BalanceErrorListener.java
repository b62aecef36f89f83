/*
 * Volley error callback for BankTrasferFragment's balance request; it keeps no reference and
 * ignores every error.
 */
package com.lorsalin.luckytime.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BalanceErrorListener implements Response.ErrorListener {
    BalanceErrorListener(BankTrasferFragment fragment) {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
