/*
 * Exercises SettingActivity's reminder controls with a stored sign and started ads. The time test
 * starts the alarm, opens the picker dialog, moves its two WheelView columns by scrolling and
 * confirms the choice. It then checks the stored hour and minute, the label, the alarm AlarmTest
 * reports and a freshly opened screen, and finally recreates the activity while the picker is
 * shown. The switch test flips alarm_enable through clicks on the switch.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.click;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.prefs;
import static com.teltevo.myhoroscope.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.teltevo.myhoroscope.alarm.AlarmUtil;
import com.teltevo.myhoroscope.ui.activity.SettingActivity;
import com.teltevo.myhoroscope.ui.helper.WheelView;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 7: the reminder switch and the time picker, whose choice is stored, shown and scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Screens.signedIn("leo");
    }

    /**
     * Row height is read from the first child of the wheel's inner container, so row 7 with
     * 40-pixel rows scrolls to 280; the picker must be laid out, or the height is 0 and the wheel
     * stays at the top.
     */
    private static void scrollTo(WheelView wheel, int row) {
        int rowHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        wheel.scrollTo(0, row * rowHeight);
    }

    @Test
    public void pickedTimeIsStoredShownAndScheduled() {
        // The alarm is started before the screen opens, so the label reads 08:30 before any pick.
        AlarmUtil.getInstance().startAlarm(Screens.app());
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("Notify me at 08:30", text(settings, R.id.tv_notify_me));

        click(settings, R.id.tv_edit_notify_time);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows count from 0, so row 7 is hour 7 and row 45 is minute 45, as the assertions below
        // confirm.
        scrollTo(picker.findViewById(R.id.wheel_hour), 7);
        scrollTo(picker.findViewById(R.id.wheel_minute), 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(7, prefs().getInt("alarm_hour"));
        assertEquals(45, prefs().getInt("alarm_minute"));
        assertEquals("Notify me at 07:45", text(settings, R.id.tv_notify_me));
        Calendar at = Calendar.getInstance();
        // The trigger time is read in the default time zone, and only its hour and minute are
        // checked, not its day.
        at.setTimeInMillis(AlarmTest.scheduled().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        // A newly opened screen reads the saved time, so the choice outlives the activity that
        // made it.
        assertEquals("Notify me at 07:45", text(open(SettingActivity.class), R.id.tv_notify_me));

        // A rotation while the picker shows restores the screen; the picker, whose listener is
        // not kept, closes and opens again with a click.
        ActivityController<SettingActivity> turned = Robolectric.buildActivity(SettingActivity.class).setup();
        click(turned.get(), R.id.tv_edit_notify_time);
        turned.recreate();
        ShadowLooper.idleMainLooper();
        // The recreated activity comes from turned.get(), so the lookup checks the new fragment
        // manager, not the one clicked before.
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("time_picker"));
        click(turned.get(), R.id.tv_edit_notify_time);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchTurnsTheReminderOnAndOff() {
        // Starting from true, the first click turns the reminder off and the second turns it on;
        // click idles in between, so each toggle is handled before its check.
        prefs().putBoolean("alarm_enable", true);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.swt_notify);
        assertFalse(prefs().getBoolean("alarm_enable"));
        click(settings, R.id.swt_notify);
        assertTrue(prefs().getBoolean("alarm_enable"));
    }
}
