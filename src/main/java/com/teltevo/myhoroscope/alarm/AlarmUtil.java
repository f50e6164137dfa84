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
     * Schedules the daily reminder at the stored time, replacing the one already set, so a time
     * changed in the settings takes effect at once.
     */
    public void startAlarm(Context context) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent mIntent = new Intent(context, AlarmReceiver.class);
        LogUtil.i(TAG, "alarm scheduled");
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, ALARM_CODE, mIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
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
        mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
        mCalendar.set(Calendar.MINUTE, mMinute);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // The first alarm comes at the next time of day set: today while it is still ahead, else
        // tomorrow.
        if (mCalendar.getTimeInMillis() <= System.currentTimeMillis()) {
            mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        long firstMillis = mCalendar.getTimeInMillis();
        // Inexact repeating lets the system batch deliveries, so the reminder can arrive later
        // than the set time.
        mAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, AlarmManager.INTERVAL_DAY, mPendingIntent);
    }
}
