package com.lorsalin.luckytime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts ScreenOnOffService for any broadcast this receiver gets. The intent's action is not
 * checked.
 */
public class AutoStart extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        Intent intent = new Intent(context,ScreenOnOffService.class);
        try {
            context.startService(intent);
        } catch (IllegalStateException e) {
            // Android 8 and later may refuse this from a background broadcast; the receiver then
            // returns without the service instead of crashing the process.
        }
    }
}
