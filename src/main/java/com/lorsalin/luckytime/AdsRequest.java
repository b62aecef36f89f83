/*
 * Posts the ad-configuration request for MainActivity.loadAds, supplying the stored user ID and
 * unique ID as form parameters read from PrefsHelper.
 */
package com.lorsalin.luckytime;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;

final class AdsRequest extends JsonMapRequest {
    private MainActivity activity;

    AdsRequest(MainActivity activity, int method, String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        // Always passes 1, Volley's POST code, whatever method value the caller gives.
        super(1, url, params, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected final Map<String, String> getParams() {

        // Reads both IDs each time it is called rather than at construction, matching the map
        // loadAds builds.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
        params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
        return params;
    }
}
