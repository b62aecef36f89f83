// Stand-in for the support library's notification builder as the app calls it: hands on to
// NotificationCompat.Builder; the public fields are applied in build().
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class NotificationBuilder {
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    public NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public Notification build() {
        return builder.setLargeIcon(largeIcon).setContentIntent(contentIntent).build();
    }
}
