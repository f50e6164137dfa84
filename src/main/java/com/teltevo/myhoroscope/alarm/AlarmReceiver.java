/*
 * Posts a reminder notification when the alarm broadcast arrives, but only while the
 * "alarm_enable" preference is true. Tapping the notification opens SplashActivity and dismisses
 * it, and its text comes from string resources.
 */
package com.teltevo.myhoroscope.alarm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.activity.SplashActivity;
import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

public class AlarmReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getName();
    int indexPage;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "AlarmReceiver");
        indexPage = 0;
        boolean mReminderEnable = SharedPreferenceUtil.getInstance(context).getBoolean("alarm_enable");
        if (mReminderEnable) {
            String msg = context.getString(R.string.noti_msg);
            // The fixed id 1 makes each new reminder replace the previous one instead of stacking.
            showNotification(context, 1, context.getString(R.string.app_name), msg);
        }
    }

    private void showNotification(Context context, int id, String title, String message) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across reminders;
        // FLAG_IMMUTABLE declares the mutability that Android 12 and later require every
        // PendingIntent to state.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel ID
        String channelId = "autofan_alarm";
        // Channels exist only from API 26; creating a channel that already exists with the same
        // values does nothing, so doing this on every reminder has no extra effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel Name
            CharSequence channelName = "my_channel";
            // Importance Level
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The channel id must match channelId above or the notification will not show on Android O
        // and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        mNotificationManager.notify(id, mBuilder.build());
        LogUtil.i(TAG, "test_reminder");
    }

}
