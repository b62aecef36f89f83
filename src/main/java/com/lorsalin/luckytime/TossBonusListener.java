/*
 * Handles the bonus endpoint's reply to a toss result posted by FlipCoinActivity. It stores the
 * session token from the response headers, shows a toast after a successful win, and on status 1
 * copies completed_coin and total_balance into the activity. Status 9 resends the post with the
 * same dump through a new listener of this class, repeating for as long as the server answers 9.
 */
package com.lorsalin.luckytime;

import android.provider.Settings;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class TossBonusListener implements Response.Listener {
    private FlipCoinActivity activity;
    /**
     * "1" for a win and "0" for a loss; reused unchanged on a resend.
     */
    private String dump;

    TossBonusListener(FlipCoinActivity activity, String dump) {
        this.activity = activity;
        this.dump = dump;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject res = (JSONObject) response;
        try {
            JSONObject data_obj = res.getJSONObject("data");
            String status = data_obj.getString("status");
            JSONObject header_obj = res.getJSONObject("headers");
            SessionStore.setToken(header_obj.getString("rendom"));
            // The success toast appears only for a won toss; a lost toss with status 1 still
            // updates the counters silently.
            if (dump.equals("1") && status.equals("1")) {
                Toast.makeText(activity, "Bonus Add Successfully", Toast.LENGTH_LONG).show();
            }
            if (status.equals("1")) {
                JSONObject jsonArray = data_obj.getJSONObject("data");
                // totalCoin is not refreshed here, so the daily-limit check in onClick_flip
                // compares against the value from the status request.
                activity.completedCoin = jsonArray.getString("completed_coin");
                activity.coinsText.setText(jsonArray.getString("total_balance") + "");
                activity.completeText.setText("Complete : " + activity.completedCoin);
            } else if (status.equals("9")) {
                // The resend builds a new request with freshly read ids and ANDROID_ID rather than
                // reusing the original map.
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                String URL = AppConfig.baseUrl + AppConfig.BONUS_URL;
                String deviceId = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
                params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
                params.put("dump", dump);
                params.put("android_id", deviceId.toString());

                final Request stringRequest = new JsonMapRequest(Request.Method.POST, URL, params,
                        new TossBonusListener(activity, dump),
                        new TossBonusErrorListener(activity));

                stringRequest.setShouldCache(false);
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        20000,
                        1,
                        1f));
                requestQueue.add(stringRequest);
            }
        } catch (JSONException e) {
            // Malformed replies are only logged.
            e.printStackTrace();
        }

    }
}
