package com.britenia.hollyquran.BrodcastReciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the daily reminder again after the device boots, since alarms do not survive a reboot.
 */
public class AutoStart extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            MyScheduledReceiver.SetAlarmR(context);
        }
    }
}
