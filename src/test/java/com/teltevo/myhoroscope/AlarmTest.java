/*
 * Robolectric tests of the daily reminder. They store a time of day in preferences, call AlarmUtil
 * or the boot receiver, and read the next alarm back from the shadow AlarmManager; the receiver
 * test checks the shadow notification manager instead.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.app;
import static com.teltevo.myhoroscope.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltevo.myhoroscope.alarm.AlarmReceiver;
import com.teltevo.myhoroscope.alarm.AlarmUtil;
import com.teltevo.myhoroscope.alarm.DeviceBootReceiver;
import com.teltevo.myhoroscope.ui.activity.SplashActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 8: the daily reminder's schedule, its notification and its return after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private static final long MINUTE = 60 * 1000L;

    /**
     * Returns the earliest pending alarm, or null when none is scheduled.
     */
    static ShadowAlarmManager.ScheduledAlarm scheduled() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /** Stores the time of day that lies the given minutes from now, schedules, and tells how far off the alarm is. */
    private static long scheduleAt(int minutesFromNow) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        prefs().putInt("alarm_hour", at.get(Calendar.HOUR_OF_DAY));
        prefs().putInt("alarm_minute", at.get(Calendar.MINUTE));
        AlarmUtil.getInstance().startAlarm(app());
        // Only hour and minute are stored, so the seconds already gone in the current minute make
        // the delay up to a minute shorter than asked.
        return scheduled().getTriggerAtMs() - System.currentTimeMillis();
    }

    @Test
    public void reminderComesAtTheNextTimeOfDaySet() {
        // 60 minutes ahead lands today, 58 to 60 minutes off. 60 minutes back has already passed,
        // so the alarm moves to tomorrow, which is 22 to 23 hours away.
        long ahead = scheduleAt(60);
        assertTrue(ahead > 58 * MINUTE && ahead <= 60 * MINUTE);
        long passed = scheduleAt(-60);
        assertTrue(passed > 22 * 60 * MINUTE && passed <= 23 * 60 * MINUTE);
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled().getIntervalMs());
    }

    @Test
    public void unsetTimeFallsBackTo0830() {
        // No hour or minute is stored in this test, so the schedule must use the 8:30 default.
        AlarmUtil.getInstance().startAlarm(app());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled().getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void receiverPostsTheReminderOnlyWhileEnabled() {
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // alarm_enable is unset, so nothing is posted; once it is set, notification 1 appears and
        // opens the splash screen when tapped.
        new AlarmReceiver().onReceive(app(), new Intent());
        assertEquals(0, shadowOf(notifications).size());

        prefs().putBoolean("alarm_enable", true);
        new AlarmReceiver().onReceive(app(), new Intent());
        Notification reminder = shadowOf(notifications).getNotification(1);
        assertEquals("My Horoscope", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getString(R.string.noti_msg), reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rebootSchedulesTheReminderAgain() {
        new DeviceBootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(scheduled().operation).getSavedIntent().getComponent().getClassName());
    }
}
