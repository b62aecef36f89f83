/*
 * Ties the shared ScreenOnOffReceiver's registration to the service's lifetime: it is registered
 * in onCreate and unregistered in onDestroy, and a start request does nothing else.
 */
package com.lorsalin.luckytime;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/** Keeps ScreenOnOffReceiver registered for screen on/off while the app's process lives. */
public class ScreenOnOffService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // The singleton matters because unregisterReceiver in onDestroy must be given the very
        // instance registered here.
        registerReceiver(ScreenOnOffReceiver.getInstance(), filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // runs onCreate again and re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(ScreenOnOffReceiver.getInstance());
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only ever started.
        return null;
    }
}
