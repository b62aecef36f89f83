/*
 * Volley string request that posts a bank transfer for BankTrasferFragment, with the SessionStore
 * token as a header and the user ids plus the form's four fields as parameters.
 */
package com.lorsalin.luckytime.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class SendRequest extends StringRequest {
    private BankTrasferFragment fragment;

    SendRequest(BankTrasferFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // The method argument is not used; 1 is Volley's POST.
        super(1, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        Map params = new HashMap();
        params.put("Content-Type", "application/json; charset=UTF-8");
        params.put("token", SessionStore.getToken());
        return params;
    }

    @Override
    protected final Map<String, String> getParams() {
        // Values are read from the form when Volley asks for parameters, not when the request was
        // built.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", PrefsHelper.getString(this.fragment.getActivity(), PrefsHelper.KEY_USER_ID,""));
        params.put("unique_id", PrefsHelper.getString(this.fragment.getActivity(), PrefsHelper.KEY_UNIQUE_ID,""));
        params.put("account_holder", this.fragment.nameField.getText().toString());
        // Only the IFSC code is trimmed; an amount typed as " 200" is sent with its leading space.
        params.put("ifsc_code", this.fragment.ifscField.getText().toString().trim());
        params.put("account_number", this.fragment.accountNumberField.getText().toString());
        params.put("amount", this.fragment.amountField.getText().toString());

        return params;
    }
}
