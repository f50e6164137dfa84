/*
 * Feeds RemoteMessage objects straight into MyFirebaseMessagingService and reads back what it
 * posts through the NotificationManager shadow. message builds the Bundle from alternating keys
 * and values, and opens recovers the Intent saved in a notification's PendingIntent. Each test can
 * therefore check both the posted text and where a tap leads. Posted notifications add up within a
 * test, so counts grow with each message.
 */
package com.teltevo.myhoroscope;

import static com.teltevo.myhoroscope.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.teltevo.myhoroscope.firebase.MyFirebaseMessagingService;
import com.teltevo.myhoroscope.ui.activity.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 9: push messages become notifications; a new token is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own service; setupService also
     * runs its onCreate.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments are read two at a time as key then value, so they must come in pairs.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void dataMessagesOpenTheirUrlOrTheSplash() {
        // With a url key, tapping the notification opens that address as intent data.
        service.onMessageReceived(message("title", "Stars", "message", "Look up", "url", "https://example.com/news"));
        Notification withUrl = posted().get(0);
        assertEquals("Stars", withUrl.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Look up", withUrl.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://example.com/news", opens(withUrl).getDataString());

        service.onMessageReceived(message("title", "Stars", "message", "Again"));
        // The second message adds a notification instead of replacing the first; the loop finds it
        // by its text rather than relying on list order.
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            if ("Again".equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                assertEquals(SplashActivity.class.getName(), opens(notification).getComponent().getClassName());
            }
        }
    }

    @Test
    public void notificationMessagePostsOneNotificationThatOpensTheSplash() {
        // Keys with the gcm.n. prefix make RemoteMessage carry a notification payload, whose body
        // must become the text of exactly one notification.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.body", "Full moon tonight"));
        assertEquals(1, posted().size());
        assertEquals("Full moon tonight", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashActivity.class.getName(), opens(posted().get(0)).getComponent().getClassName());
    }

    @Test
    public void newTokenIsLogged() {
        // The new token must appear in a log line under the service's tag.
        service.onNewToken("token-42");
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").stream()
                .anyMatch(log -> log.msg.contains("token-42")));
    }
}
