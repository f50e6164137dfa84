package com.teltevo.myhoroscope.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.teltevo.myhoroscope.util.LogUtil;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

import java.util.Calendar;

public class AlarmUtil {
    private final String TAG = getClass().getName();
    private static AlarmUtil instance;
    private int ALARM_CODE = 1;

    public static AlarmUtil getInstance() {
        if (instance == null) {
            instance = new AlarmUtil();
        }
        return instance;
    }

    /**
     * FLAG_NO_CREATE only probes for an existing PendingIntent with the same request code and
     * intent. If one exists, nothing is rescheduled, so changed alarm_hour or alarm_minute values
     * take no effect while the alarm is set.
     */
    public void startAlarm(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent(context, AlarmReceiver.class);
        boolean mAlarmUp = (PendingIntent.getBroadcast(context, ALARM_CODE,
                mIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE) != null);
        if (!mAlarmUp) {
            LogUtil.i(TAG, "alarm not activated");
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, ALARM_CODE, mIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            int mHour = SharedPreferenceUtil.getInstance(context).getInt("alarm_hour");
            int mMinute = SharedPreferenceUtil.getInstance(context).getInt("alarm_minute");
            // Negative stored values fall back to 08:30.
            if (mHour < 0) {
                mHour = 8;
            }
            if (mMinute < 0) {
                mMinute = 30;
            }
            // The first alarm always lands tomorrow, even when today's time is still ahead: at
            // 07:00 with 08:30 set, it first fires tomorrow at 08:30. Seconds and milliseconds
            // keep their current values.
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
            mCalendar.set(Calendar.MINUTE, mMinute);
            long firstMillis = mCalendar.getTimeInMillis();
            // Inexact repeating lets the system batch deliveries, so the reminder can arrive later
            // than the set time.
            mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, AlarmManager.INTERVAL_DAY, mPendingIntent);
        } else {
            LogUtil.i(TAG, "alarm activated");
        }
    }
}
