package com.lorsalin.luckytime;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.HttpStack;
import unnamed.JsonMapRequest;
import unnamed.NetworkRequest;
import unnamed.PrefsHelper;
import unnamed.RequestQueue;
import unnamed.RequestQueueFactory;
import unnamed.RetryPolicy;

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

            final RequestQueue queue = RequestQueueFactory.newRequestQueue(activity, (HttpStack) null);
            final String url = AppConfig.baseUrl + AppConfig.lockScreenPath;
            final Map<String, String> params = new HashMap<>();
            params.put("user_id", PrefsHelper.getString(activity, PrefsHelper.KEY_USER_ID, ""));
            params.put("unique_id", PrefsHelper.getString(activity, PrefsHelper.KEY_UNIQUE_ID, ""));
            final NetworkRequest request = new JsonMapRequest(1, url, params, new BonusResponseListener(activity), new BonusErrorListener(activity));
            request.shouldCache = false;
            final RetryPolicy policy = new RetryPolicy(20000, 1, 1.0f);
            request.retryPolicy = policy;
            queue.add(request);
        }
    }
}
