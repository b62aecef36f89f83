package com.lorsalin.luckytime;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command (README): not one of the tests; opens the app and prints where it lands. */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("Server stand-in at " + server.baseUrl());
        Intent next = launchSplash();
        // Opens the screen the splash chose, with the splash's own intent, so it gets the same
        // extras.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
    }
}
