package com.lorsalin.luckytime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoStart extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent receivedIntent)
    {
        Intent intent = new Intent(context,ScreenOnOffService.class);
        context.startService(intent);
    }
}
