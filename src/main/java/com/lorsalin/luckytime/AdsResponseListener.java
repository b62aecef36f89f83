/*
 * Handles the ad-configuration response for MainActivity.loadAds. It stores the header value in
 * SessionStore, then branches on data.status. On "1" it saves each ad ID from data.ads into
 * PrefsHelper, marks the user logged in and moves to SlideMenuActivity. On "9" it calls loadAds
 * again, and any other status just closes the progress dialog. That dialog was opened by
 * initiateLogin and is shared with the other request listeners.
 */
package com.lorsalin.luckytime;

import android.content.Intent;

import com.android.volley.Response;
import com.daily.money.earndailymoney.R;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsHelper;
import unnamed.SessionStore;

final class AdsResponseListener implements Response.Listener {
    private MainActivity activity;

    AdsResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String status;
        JSONObject data = (JSONObject) response;
        try {
            JSONObject dataObject = data.getJSONObject("data");
            status = dataObject.getString("status");
            // Read after status but before branching, so a missing headers object jumps to the
            // catch and no ad ID is saved.
            String headerRandom = data.getJSONObject("headers").getString("rendom");
            SessionStore.setToken(headerRandom);
            // org.json's getString turns a numeric status into text, so a server value of 1 or "1"
            // both match.
            if (status.equals("1")) {
                JSONObject adObject = dataObject.getJSONObject("ads");
                PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD, "" + adObject.getString("banner"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD2, "" + adObject.getString("banner2"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_BANNER_AD3, "" + adObject.getString("banner3"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_INTERSTITIAL_AD, "" + adObject.getString("interstrial"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_AD_STATUS, "" + adObject.getString("ad_status"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_FB_NATIVE_ID, "" + adObject.getString("fb_native"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_FB_FULLSCREEN_ID, "" + adObject.getString("fb_fullscreenid"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_FB_BANNER_ID, "" + adObject.getString("fb_bannerid"));
                PrefsHelper.putString(activity, PrefsHelper.KEY_STARTAPP_VIDEO, "" + adObject.getString("startapp_video"));
                activity.progressDialog.dismiss();
                PrefsHelper.putBoolean(activity, PrefsHelper.KEY_LOGGED_IN, true);

                Intent intent = new Intent(activity, SlideMenuActivity.class);
                activity.startActivity(intent);
                StartAppAd.showAd(activity);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (status.equals("9")) {
                activity.progressDialog.dismiss();
                MainActivity.loadAds(activity);
            } else {
                activity.progressDialog.dismiss();
            }
        } catch (JSONException e) {
            // Only the stack trace is printed; the progress dialog stays up.
            e.printStackTrace();
        }
    }
}
