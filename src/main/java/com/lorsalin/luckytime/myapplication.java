package com.lorsalin.luckytime;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import unnamed.SdkInitializer;

/**
 * Runs on every process start, before any activity. It initialises SdkInitializer and starts
 * ScreenOnOffService where the system allows it.
 */
public class myapplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init(this);
        Intent i=new Intent(this,ScreenOnOffService.class);
        try {
            startService(i);
        } catch (IllegalStateException e) {
            // Android 8 and later refuse this while the process starts in the background (for a
            // broadcast, say); the process then runs on without the service instead of crashing.
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
