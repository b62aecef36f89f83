/*
 * Starts MyFirebaseMessagingService with an intent carrying message and datetime extras. It checks
 * that exactly one notification is posted, that its text is the message, and that tapping it opens
 * SlideMenuActivity.
 */
package com.lorsalin.luckytime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTestBase {
    @Test
    public void messagePostsNotification() {
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("message", "Your payment is sent").putExtra("datetime", "2024-01-02 10:00:00");
        // create() followed by startCommand(0, 1) hands the intent to onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your payment is sent", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // shadowOf on the content PendingIntent recovers the intent it wraps.
        assertEquals(SlideMenuActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
