/*
 * Runs the splash, the home tabs, ZodiacApi and ConfigFetcher against StubServers. The servers
 * read a JSON config written to a fresh temporary file before each test, and after each test they
 * are stopped and the file is deleted. The config sets ad_platform to unity and ad_time to 45,
 * values the tests then expect in the shared preferences. Fetched texts arrive from background
 * work, so tests poll with Screens.await, which sleeps and idles the main looper until a condition
 * holds or about five seconds pass. Expected texts start with the sign's name and the current
 * date, week or month.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.app;
import static com.teltevo.myhoroscope.Screens.await;
import static com.teltevo.myhoroscope.Screens.open;
import static com.teltevo.myhoroscope.Screens.prefs;
import static com.teltevo.myhoroscope.Screens.started;
import static com.teltevo.myhoroscope.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.teltevo.myhoroscope.api.ZodiacApi;
import com.teltevo.myhoroscope.config.ConfigFetcher;
import com.teltevo.myhoroscope.ui.activity.MainActivity;
import com.teltevo.myhoroscope.ui.activity.SplashActivity;
import com.teltevo.myhoroscope.ui.activity.StartActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServers;

/**
 * Jobs 1, 15 and 16, against the stand-in servers: the launch, the horoscope texts from the
 * network and the remote ad config.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private Path config;
    private StubServers servers;

    @Before
    public void setUp() throws Exception {
        config = Files.createTempFile("config", ".json");
        // The config file is rewritten by configStoresBothKeysOrNothing mid-test, so the servers
        // must read it on each request for that test to see the change.
        Files.writeString(config, "{\"ad_platform\": \"unity\", \"ad_time\": 45}");
        servers = new StubServers(config);
    }

    @After
    public void tearDown() throws Exception {
        servers.stop();
        Files.delete(config);
    }

    @Test
    public void launchFetchesConfigTurnsTheReminderOnRefreshesTextsAndHandsOver() throws Exception {
        prefs().putString("zodiac_name", "aries");
        SplashActivity splash = open(SplashActivity.class);
        // Both the config and the month text must have arrived, since the fetches finish
        // independently; -1 marks ad_time as not yet stored.
        await(() -> prefs().getLong("ad_time", -1) == 45 && prefs().getString("month").length() > 0);
        assertEquals("unity", prefs().getString("ad_platform"));
        assertTrue(prefs().getString("today").startsWith("Aries, " + LocalDate.now() + ":"));
        assertTrue(prefs().getString("month").startsWith("Aries, " + LocalDate.now().getMonth()));
        assertTrue(prefs().getBoolean("alarm_enable"));
        // A non-null result from AlarmTest.scheduled() is taken as the reminder having been
        // scheduled on this first launch.
        assertTrue(AlarmTest.scheduled() != null);

        // Nothing has started yet: the hand-over to StartActivity needs the two seconds of looper
        // time that follow.
        assertNull(started());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchesLeaveTheReminderAsSet() {
        // With not_first_launch stored, the splash leaves the reminder off, so alarm_enable stays
        // false and nothing is scheduled.
        prefs().putBoolean("not_first_launch", true);
        open(SplashActivity.class);
        assertFalse(prefs().getBoolean("alarm_enable"));
        assertNull(AlarmTest.scheduled());
    }

    @Test
    public void tabsShowTheTextFetchedForTheSignAndPeriod() throws Exception {
        Screens.signedIn("leo");
        MainActivity main = open(MainActivity.class);
        View today = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);
        // Today's text starts empty and is filled when the fetch posts back; the progress view
        // must be gone by then.
        await(() -> text(today, R.id.tv_content).length() > 0);
        assertEquals(View.GONE, today.findViewById(R.id.prg).getVisibility());
        assertTrue(text(today, R.id.tv_content).startsWith("Leo, " + LocalDate.now() + ":"));
    }

    @Test
    public void eachPeriodGoesToItsServerAndAnUnknownOneStartsNothing() throws Exception {
        // ConcurrentHashMap lets callbacks put from background threads while the test thread reads
        // the size.
        Map<String, String> texts = new ConcurrentHashMap<>();
        // Five periods are queried but only four have servers; year must never call back.
        for (String period : new String[]{"today", "tomorrow", "week", "month", "year"}) {
            ZodiacApi.getInstance().query(period, "virgo", content -> texts.put(period, content));
        }
        await(() -> texts.size() == 4);
        // After four answers arrive, a short sleep gives a stray fifth callback time to show
        // before the count is checked again.
        Thread.sleep(200);
        assertEquals(4, texts.size());
        assertTrue(texts.get("tomorrow").startsWith("Virgo, " + LocalDate.now().plusDays(1) + ":"));
        assertTrue(texts.get("week").startsWith("Virgo, week of "));
        assertTrue(texts.get("month").startsWith("Virgo, " + LocalDate.now().getMonth()));
        assertTrue(texts.get("today").startsWith("Virgo, " + LocalDate.now() + ":"));
    }

    @Test
    public void configStoresBothKeysOrNothing() throws Exception {
        // Results are read right after the call, so the test relies on fetchAdConfig finishing
        // before it returns.
        new ConfigFetcher(app()).fetchAdConfig();
        assertEquals("unity", prefs().getString("ad_platform"));
        assertEquals(45, prefs().getLong("ad_time", -1));

        // A config with ad_platform but no ad_time must change neither key, so unity and 45
        // remain.
        Files.writeString(config, "{\"ad_platform\": \"other\"}");
        new ConfigFetcher(app()).fetchAdConfig();
        assertEquals("unity", prefs().getString("ad_platform"));
        assertEquals(45, prefs().getLong("ad_time", -1));
    }
}
