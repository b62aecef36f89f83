package com.lorsalin.luckytime.fragment;

import android.widget.Toast;

import unnamed.NetworkError;
import unnamed.Response;

final class SendErrorListener implements Response.ErrorListener {
    private BankTrasferFragment fragment;

    SendErrorListener(BankTrasferFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes the dialog and shows a toast. The form fields keep what was typed.
     */
    @Override
    public final void onErrorResponse(NetworkError error) {
        this.fragment.progressDialog.dismiss();
        Toast.makeText(this.fragment.getContext(),"Try Again...",Toast.LENGTH_SHORT).show();

    }
}
