package com.lorsalin.luckytime;

import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class BonusResponseListener implements Response.Listener {
    private LockScreenActivity activity;

    BonusResponseListener(final LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject data;
        final JSONObject responseObject = (JSONObject) response;
        try {
            data = responseObject.getJSONObject("data");
            final String responseCode = data.getString("status");

            final JSONObject header = responseObject.getJSONObject("headers");
            final String rendom = header.getString("rendom");
            // save our header or result
            SessionStore.setToken(rendom);
            if (responseCode.equals("1")) {
                Toast.makeText(activity, "You Win Bonus..!", Toast.LENGTH_LONG).show();
            }
            // retry the same request
            else if (responseCode.equals("9")) {

                final RequestQueue queue = Volley.newRequestQueue(activity);
                final String url = AppConfig.baseUrl + AppConfig.lockScreenPath;
                final Map<String, String> params = new HashMap<>();

                params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
                params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
                final Request request = new JsonMapRequest(Request.Method.POST, url, params, new BonusResponseListener(activity), new BonusErrorListener(activity));
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                queue.add(request);


            }
        } catch (final JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Parsing error! Please try again after some time!!", Toast.LENGTH_LONG).show();
        }
    }
}
