package com.lorsalin.luckytime;

import android.os.CountDownTimer;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.JsonMapRequest;
import unnamed.PrefsHelper;

final class BonusCountdownTimer extends CountDownTimer {
    private AdLoadListener owner;

    BonusCountdownTimer(final AdLoadListener owner, final long millisInFuture, final long countDownInterval) {
        super(10000, 1000);
        this.owner = owner;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {

    }

    @Override
    public final void onFinish() {
        if (owner.activity.isOnline()) {
            LockScreenActivity activity = owner.activity;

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
    }
}
