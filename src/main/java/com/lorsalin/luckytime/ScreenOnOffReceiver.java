/*
 * On each broadcast it receives, logs a line and after 200 ms starts LockScreenActivity from the
 * receiving context. getInstance hands out one shared receiver object, created on its first call.
 */
package com.lorsalin.luckytime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

public class ScreenOnOffReceiver extends BroadcastReceiver {

    private static ScreenOnOffReceiver instance;

    public static ScreenOnOffReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenOnOffReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        PreferenceManager.getDefaultSharedPreferences(context).edit();
        Log.d("MyLog", "ScreenOnOffReceiver");
        // show the lock screen after a 200 ms delay
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                final Intent i = new Intent(context, LockScreenActivity.class);
                i.setFlags(272629760);
                context.startActivity(i);
            }
        }, 200);
    }

}
