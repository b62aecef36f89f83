/*
 * Turns each incoming message into a notification and an in-app broadcast. The "message" entry of
 * the data payload becomes the notification text, and tapping the notification opens
 * SlideMenuActivity. The same "message" and "datetime" entries are then sent as extras of a local
 * "NOTIFICATION_LOCAL_BROADCAST" intent, for receivers registered with LocalBroadcastManager in
 * this process.
 */
package com.lorsalin.luckytime;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.daily.money.earndailymoney.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage message) {

        // Null when the payload has no "message" entry; the notification then has no text.
        String body = message.getData().get("message");

        Intent intent = new Intent(this, SlideMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 for every message: all notifications share this pending intent, and each
        // tap can send it.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Overwritten on the built notification below by a URI made from the resource ID, which is
        // the one that gets posted.
        Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + "coinsound.mp3");

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        NotificationCompat.Builder contentBuilder = notificationBuilder
                .setContentTitle("Earn Daily Money")
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(soundUri);
        contentBuilder.setContentIntent(pi);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = contentBuilder.build();
        notification.sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.coinsound);
        // Vibrate only: a DEFAULT_SOUND flag would play the default sound instead of the coin sound.
        notification.defaults = Notification.DEFAULT_VIBRATE;
        // nextInt(900000) yields 0 to 899999, so IDs run from 100 to 900099. Distinct IDs keep a
        // new notification from replacing an earlier one, though two messages can draw the same
        // ID.
        nm.notify(new Random().nextInt(900000) + 100, notification);

        Map<String, String> data = message.getData();
        String messagedata = data.get("message");
        String datetime = data.get("datetime");
        Intent localBroadcast = new Intent("NOTIFICATION_LOCAL_BROADCAST");
        localBroadcast.putExtra("message", messagedata);
        localBroadcast.putExtra("datetime", datetime);
        // Sent after notify, and only within this app's process.
        LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(localBroadcast);
    }
}
