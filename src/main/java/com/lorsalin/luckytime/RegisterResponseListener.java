/*
 * Handles the registration response from MainActivity.register. The header value goes to
 * SessionStore first. On status "1" the user record is copied into PrefsHelper and the user is
 * marked logged in. An alert is shown when the record's own status is "0", and
 * MainActivity.loadAds runs next. Status "2" and unknown statuses toast the server's message,
 * while "5" and "9" toast fixed texts. Every non-"1" branch closes the progress dialog.
 */
package com.lorsalin.luckytime;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class RegisterResponseListener implements Response.Listener {
    /**
     * Package-visible so InactiveAccountDialogListener can finish this activity.
     */
    final MainActivity activity;

    RegisterResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject data = (JSONObject) response;
        String status1;
        try {
            JSONObject dataObject1 = data.getJSONObject("data");
            status1 = dataObject1.getString("status");
            String headerRandom = data.getJSONObject("headers").getString("rendom");
            SessionStore.setToken(headerRandom);
            // The progress dialog stays open on this path; AdsResponseListener or AdsErrorListener
            // closes it.
            if (status1.equals("1")) {
                JSONObject userData = dataObject1.getJSONObject("user_data");
                PrefsHelper.putString(activity, PrefsHelper.KEY_USER_ID, "" + userData.getString("user_id"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_UNIQUE_ID, "" + userData.getString("unique_id"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_REFERRAL, "" + userData.getString("referral"));
                PrefsHelper.putString(activity, PrefsHelper.REFERRAL_CODE, "" + userData.getString("refferal_key"));
                PrefsHelper.putString(activity, PrefsHelper.USERNAME, "" + userData.getString("username"));
                PrefsHelper.putString(activity, PrefsHelper.EMAIL, "" + userData.getString("email"));
                PrefsHelper.putString(activity, PrefsHelper.MOBILE, "" + userData.getString("mobile"));
                PrefsHelper.putString(activity, PrefsHelper.PROFILE, "" + userData.getString("profile"));
                // Set before the record's status is read, so an inactive account is also saved as
                // logged in.
                PrefsHelper.putBoolean(activity, PrefsHelper.KEY_LOGGED_IN, true);
                // status1 is reused here for the account status inside user_data, not the response
                // status.
                status1 = userData.getString("status");
                if (status1.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage("Your Account ACTIVE after check admin,try after some time");
                    // The dialog can't be cancelled, so OK is the only way out, and it finishes
                    // MainActivity.
                    builder.setPositiveButton("OK", new InactiveAccountDialogListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                // Runs whether or not the alert is shown, so the ads request is already sent while
                // the inactive-account alert is open.
                MainActivity.loadAds(activity);
            } else if (status1.equals("2")) {
                this.activity.progressDialog.dismiss();
                // If data has no message, getString throws and the catch shows the parsing toast
                // instead.
                String message = dataObject1.getString("message");
                Toast.makeText(this.activity, "" + message, Toast.LENGTH_SHORT).show();

            } else if (status1.equals("5")) {
                this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity, "Enter Valid Captcha", Toast.LENGTH_SHORT).show();
            } else if (status1.equals("9")) {
                this.activity.progressDialog.dismiss();
                Toast.makeText(this.activity, "Fail,Try Again", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.progressDialog.dismiss();
                String message = dataObject1.getString("message");
                Toast.makeText(this.activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
        }

    }
}
