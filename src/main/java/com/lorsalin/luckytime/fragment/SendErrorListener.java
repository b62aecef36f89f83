package com.lorsalin.luckytime.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SendErrorListener implements Response.ErrorListener {
    private BankTrasferFragment fragment;

    SendErrorListener(BankTrasferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog and shows a toast. The form fields keep what was typed.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.getContext(),"Try Again...",Toast.LENGTH_SHORT).show();

    }
}
