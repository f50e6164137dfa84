/*
 * Boots the app in Robolectric the way the launcher would, then captures the screen that the
 * launcher activity hands over to. The single test starts StubServers from stubs/config.json and
 * resolves the launch intent from the package manager. It builds that activity and advances the
 * main looper so the delayed hand-over can run, then builds whichever activity was asked for and
 * idles again. Finally it prints every shown, non-empty TextView through printTexts and renders
 * the decor view into a PNG. The servers are stopped in a finally block, so a failing step does
 * not leave them running.
 */
package com.teltevo.myhoroscope;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServers;

/**
 * Starts the app in its host, Robolectric: the launcher activity as Android starts it, then the
 * screen the splash hands over to, whose texts are printed and whose picture goes to
 * target/screen.png. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServers servers = new StubServers(Paths.get("stubs/config.json"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Notification permission is granted before any activity starts, so launch code that
            // checks it sees it as granted.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class comes from the launch intent rather than a fixed class, so the run follows
            // whatever the manifest marks as launcher; setup() drives it through create, start and
            // resume and makes it visible.
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            // Two seconds of main-looper time let delayed posts from the launcher run; if no
            // activity was started by then, next is null and the following line throws.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            View root = screen.getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the laid-out decor size, which the qualifiers fix at 360 by 640 dp
            // at xhdpi, a screen of 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            servers.stop();
        }
    }

    /**
     * Depth-first walk; isShown also checks every ancestor, so text inside gone or invisible
     * containers is skipped, while buttons and other TextView subclasses print too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
