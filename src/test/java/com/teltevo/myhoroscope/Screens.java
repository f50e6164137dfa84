package com.teltevo.myhoroscope;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teltevo.myhoroscope.ads.AdsManager;
import com.teltevo.myhoroscope.util.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: opens screens as the app does after its splash has started the ads.
 */
public final class Screens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferenceUtil prefs() {
        return SharedPreferenceUtil.getInstance(app());
    }

    /** Stores a chosen sign and starts the ads, as the splash and the start screen leave them. */
    public static void signedIn(String sign) {
        prefs().putString("zodiac_name", sign);
        AdsManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks a view and lets the click finish, which also lets the next bound click through. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next activity the app started, or null. */
    public static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Lets background work post its results, up to about five seconds, until done says so. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
