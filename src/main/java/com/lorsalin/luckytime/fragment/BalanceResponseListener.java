/*
 * Parses the balance reply string and, on status 1, writes balance.balance into the fragment's
 * balance field that the send button compares against; any other status shows a toast.
 */
package com.lorsalin.luckytime.fragment;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class BalanceResponseListener implements Response.Listener {
    private BankTrasferFragment fragment;

    BalanceResponseListener(BankTrasferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        // The response is the raw string produced by BalanceRequest.
        String jsonString = (String) response;

        try {
            JSONObject json = new JSONObject(jsonString.toString());
            String status = json.getString("status");
            // Example: {"status":"1","balance":{"balance":"120.5"}} sets balance to 120.5; with
            // any other status balance keeps its last value, 0.0 before any success.
            if(status.equals("1")){
                JSONObject balance = json.getJSONObject("balance");
                /* TODO: Fixme, parsedouble will throw exception in case of invalid input */
                this.fragment.balance = Double.parseDouble(balance.getString("balance"));
            }else{
                Toast.makeText(this.fragment.getActivity(),"Fail to Login Try again",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key only logs, leaving balance unchanged.
            e.printStackTrace();
        }

    }
}
