package com.lorsalin.luckytime;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;

import unnamed.SdkInitializer;

/**
 * Runs on every process start, before any activity. It initialises SdkInitializer and starts
 * ScreenOnOffService.
 */
public class myapplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkInitializer.init(this);
        Intent i=new Intent(this,ScreenOnOffService.class);
        startService(i);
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
