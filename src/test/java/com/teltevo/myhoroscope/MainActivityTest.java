/*
 * Drives MainActivity and AboutActivity with a stored sign of leo and with ads started by
 * Screens.signedIn before every test. Screen contents are checked through view ids, and navigation
 * through the next intent the application recorded. The rate-app flow is checked through the
 * first_time and never_show_rate_app preferences and through the latest dialog shown. Call order
 * matters: the first finishing back press only sets first_time, and later presses show the rating
 * dialog until a rating outcome sets never_show_rate_app.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.click;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.prefs;
import static com.teltevo.myhoroscope.Screens.started;
import static com.teltevo.myhoroscope.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltevo.myhoroscope.data.DataManager;
import com.teltevo.myhoroscope.ui.activity.AboutActivity;
import com.teltevo.myhoroscope.ui.activity.CharacteristicActivity;
import com.teltevo.myhoroscope.ui.activity.CompatibilityActivity;
import com.teltevo.myhoroscope.ui.activity.DetailActivity;
import com.teltevo.myhoroscope.ui.activity.DisableAdsActivity;
import com.teltevo.myhoroscope.ui.activity.MainActivity;
import com.teltevo.myhoroscope.ui.activity.SettingActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs 3, 12, 13 and 14: the home screen, its drawer, the rating on back and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Screens.signedIn("leo");
    }

    @Test
    public void homeShowsSignFourTabsAndTodaysScoresAndSeeMoreOpensDetail() {
        MainActivity main = open(MainActivity.class);
        assertEquals("Leo", text(main, R.id.tv_zodiac));
        assertEquals("Version 1.0", text(main, R.id.tv_version));
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Monthly", tabs.getTabAt(3).getText().toString());

        // The pager's first child is taken as today's page.
        View today = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);
        // Expected scores are recomputed for the current date, so the check holds on any day;
        // index 0 is shown as love and index 2 as health.
        int[] scores = DataManager.getInstance().getDailyPercent(new Date(), "leo");
        assertEquals(scores[0] + "%", text(today, R.id.tvPercentLove));
        assertEquals(scores[2] + "%", text(today, R.id.tvPercentHealth));
        assertEquals(View.GONE, today.findViewById(R.id.lucky_layout).getVisibility());

        // started() removes the intent it returns from the recorded queue, so each check reads the
        // start caused by the click just before it.
        today.findViewById(R.id.tv_seemore).performClick();
        assertEquals(DetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void drawerRowsOpenTheirScreensRateAndShare() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_navigation);
        // One second of looper time lets the drawer's opening run before the decor is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drawer settles open as it is drawn.
        View decor = main.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        // rows and screens are parallel arrays: the row at index i must start the activity at
        // index i, so they must keep the same order and length.
        int[] rows = {R.id.row_my_zodiac, R.id.row_compatibility, R.id.row_settings, R.id.row_about, R.id.row_disable_ads};
        Class<?>[] screens = {CharacteristicActivity.class, CompatibilityActivity.class, SettingActivity.class,
                AboutActivity.class, DisableAdsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Idling before reading started() lets a start posted by the click run first.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        click(main, R.id.row_rate);
        // The rate row starts an intent whose data is the store details page for this package id.
        assertEquals("market://details?id=com.teltevo.myhoroscope", started().getDataString());
        click(main, R.id.row_share);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text only has to end with the details path, so its leading wording may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.teltevo.myhoroscope"));

        // The about screen is opened directly; its back button must finish it.
        AboutActivity about = open(AboutActivity.class);
        assertEquals("My Horoscope", text(about, R.id.tv_app_name));
        assertEquals("Version 1.0", text(about, R.id.tv_version));
        click(about, R.id.btn_back);
        assertTrue(about.isFinishing());
    }

    @Test
    public void vipHidesTheDisableAdsRow() {
        // With vip stored before the screen opens, the disable-ads row is hidden from the start.
        prefs().putBoolean("vip", true);
        MainActivity main = open(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.row_disable_ads).getVisibility());
    }

    @Test
    public void backClosesAnOpenDrawerThenFinishesOnceAndLaterAsksForARating() {
        MainActivity withDrawer = open(MainActivity.class);
        ((DrawerLayout) withDrawer.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes it: the activity keeps running and first_time
        // stays unset.
        withDrawer.onBackPressed();
        assertFalse(withDrawer.isFinishing());
        assertFalse(prefs().getBoolean("first_time"));

        MainActivity first = open(MainActivity.class);
        first.onBackPressed();
        assertTrue(prefs().getBoolean("first_time"));
        assertTrue(first.isFinishing());
        // No dialog has been shown so far in this test, so a null latest dialog proves the first
        // finishing back shows none.
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity second = open(MainActivity.class);
        second.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(second.isFinishing());
        // The neutral button finishes the activity but leaves never_show_rate_app false, so the
        // dialog returns on a later back.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(second.isFinishing());
        assertFalse(prefs().getBoolean("never_show_rate_app"));
    }

    @Test
    public void ratingOutcomesStopTheDialogForGood() {
        // Setting first_time in advance skips the silent first back, so every back below shows the
        // dialog.
        prefs().putBoolean("first_time", true);
        MainActivity main = open(MainActivity.class);
        // Five stars with the positive button stop the dialog and open the store page.
        rate(main, 5, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("never_show_rate_app"));
        assertEquals("market://details?id=com.teltevo.myhoroscope", started().getDataString());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The flag is cleared between rounds so the next screen shows the dialog again; with it
        // set, back finishes straight away, as the first round shows.
        prefs().putBoolean("never_show_rate_app", false);
        rate(open(MainActivity.class), 2, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("never_show_rate_app"));
        // Two stars with the positive button lead to a mail intent instead of the store.
        assertEquals("mailto:support@example.com", started().getDataString());

        prefs().putBoolean("never_show_rate_app", false);
        // The negative button stops the dialog for good even with no stars.
        rate(open(MainActivity.class), 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs().getBoolean("never_show_rate_app"));
    }

    /**
     * Back shows the dialog; the stars are set on the RatingBar found inside its window, the
     * button is clicked, and idling lets the click's work and any start run.
     */
    private static void rate(MainActivity main, int stars, int button) {
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ratingBar(dialog.getWindow().getDecorView()).setRating(stars);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first RatingBar, or null when there is none, in which
     * case rate fails on setRating.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar found = ratingBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
