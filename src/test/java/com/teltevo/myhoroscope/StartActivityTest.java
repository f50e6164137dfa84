/*
 * Robolectric tests for the sign-choosing screen, started before each test with no stored sign and
 * with the notification permission granted. The first test turns the carousel to a page, checks
 * the name and date shown, and checks that the start button stores the sign, opens the home screen
 * and closes the carousel. The second test checks both cases for a stored sign: without the change
 * flag the screen forwards to home, and with it the screen stays open on the stored sign.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.click;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.prefs;
import static com.teltevo.myhoroscope.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.teltevo.myhoroscope.ui.activity.MainActivity;
import com.teltevo.myhoroscope.ui.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 2: choosing a sign in the carousel; and the forward when one is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Screens.signedIn("");
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void carouselShowsThePageInViewAndStartStoresItsSign() {
        StartActivity start = open(StartActivity.class);
        assertEquals(12, start.adapter.getCount());
        // Carousel index 3 must show Aries and the matching entry of R.array.date. Idling the main
        // looper lets the page change update the labels before they are read.
        start.mPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals("Aries", ((TextView) start.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(Screens.app().getResources().getStringArray(R.array.date)[3],
                ((TextView) start.findViewById(R.id.tv_range)).getText().toString());

        click(start, R.id.btn_start);
        // The sign is stored in lower case under zodiac_name, the same form that is put in prefs
        // in the next test.
        assertEquals("aries", prefs().getString("zodiac_name"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void storedSignGoesStraightToHomeUnlessAChangeIsAsked() {
        prefs().putString("zodiac_name", "leo");
        StartActivity start = open(StartActivity.class);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The request_change_sign extra is what changeSignAndBack in SignScreensTest expects the
        // sign button to send.
        StartActivity change = open(StartActivity.class,
                new Intent(Screens.app(), StartActivity.class).putExtra("request_change_sign", true));
        // MainActivity was already started earlier in this test, yet started() must give null
        // here. So each started intent is returned only once, and this open started nothing.
        assertNull(started());
        assertFalse(change.isFinishing());
        assertEquals("Leo", ((TextView) change.findViewById(R.id.tv_name)).getText().toString());
    }
}
