/*
 * Handles the referral check from MainActivity.checkReferral. It stores the header value in
 * SessionStore first. On status "1" it goes on to MainActivity.register with the progress dialog
 * still open, and on "9" it sends the same referral again. Any other status closes the dialog with
 * a toast.
 */
package com.lorsalin.luckytime;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SessionStore;

final class ReferralResponseListener implements Response.Listener {
    private MainActivity activity;
    private String referralValue;

    ReferralResponseListener(MainActivity activity, String refValue) {
        this.activity = activity;
        this.referralValue = refValue;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject data = (JSONObject) response;
        String status;
        try {
            JSONObject dataObject = data.getJSONObject("data");
            status = dataObject.getString("status");
            String headerRandom = data.getJSONObject("headers").getString("rendom");
            SessionStore.setToken(headerRandom);
            if (status.equals("1")) {
                // The dialog stays up here because the register listeners close it.
                MainActivity.register(activity);
            } else if (status.equals("9")) {
                // Repeats for as long as the server answers "9".
                MainActivity.checkReferral(activity, referralValue);
            } else {

                activity.progressDialog.dismiss();
                Toast.makeText(activity, "Enter Valid Data", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing field in data or headers ends here.
            e.printStackTrace();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
        }

    }
}
