/*
 * Volley string request for BankTrasferFragment's balance fetch: it sends the saved token as a
 * header and user_id and unique_id read from preferences as parameters.
 */
package com.lorsalin.luckytime.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class BalanceRequest extends StringRequest {
    private BankTrasferFragment fragment;

    BalanceRequest(BankTrasferFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // The method argument is not used; 1 is Volley's value for POST, so this request always
        // posts.
        super(1, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        Map params = new HashMap();
        params.put("Content-Type", "application/json; charset=UTF-8");
        // Read when Volley asks for headers, so it holds whatever token the last reply stored in
        // SessionStore.
        params.put("token", SessionStore.getToken());
        return params;
    }

    @Override
    protected final Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        // Preferences are reached through the fragment's activity, so the fragment needs to be
        // attached when Volley builds the body.
        params.put("user_id", PrefsHelper.getString(this.fragment.getActivity(), PrefsHelper.KEY_USER_ID,""));
        params.put("unique_id",PrefsHelper.getString(this.fragment.getActivity(), PrefsHelper.KEY_UNIQUE_ID,""));
        return params;
    }
}
