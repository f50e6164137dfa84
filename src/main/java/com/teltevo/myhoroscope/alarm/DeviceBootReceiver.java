/*
 * Reschedules the daily reminder alarm through AlarmUtil each time a broadcast reaches this
 * receiver, whatever its action.
 */
package com.teltevo.myhoroscope.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceBootReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmUtil.getInstance().startAlarm(context);
    }
}
