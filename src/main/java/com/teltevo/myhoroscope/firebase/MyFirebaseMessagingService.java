/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and logs each
 * refreshed registration token. onMessageReceived handles the two payload kinds independently. A
 * data payload yields a notification from its title, message and url keys, and a notification
 * payload yields one from its body, so a message carrying both posts two notifications. Each path
 * first registers the shared channel on Android 8.0 and later, then posts under a random ID with a
 * tap action that opens either the url or SplashActivity.
 */
package com.teltevo.myhoroscope.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.ui.activity.SplashActivity;
import com.teltevo.myhoroscope.util.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * The channel ID is used both when registering the channel and when building every
     * notification; the two must match for notifications to show on Android 8.0 and later.
     */
    private final String NOTI_CHANNEL_ID = "firebase_noti_id";

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Besides the superclass call, the token is only logged here.
        LogUtil.i(TAG, "new_token: "+ token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.i(TAG, "onMessageReceived: "+ remoteMessage.getData());

        // data payload: title, message, url. getData() is never null, only empty without data.
        if (!remoteMessage.getData().isEmpty()) {
            String title = remoteMessage.getData().get("title");
            String message = remoteMessage.getData().get("message");
            String url = remoteMessage.getData().get("url");

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                setupChannels();
            }

            // The random ID lies in 0 to 59999, so successive messages usually appear as separate
            // notifications; a repeated ID replaces the earlier notification.
            int notiID = new Random().nextInt(60000);
            Intent launchIntent;
            // An empty or absent url falls back to opening the splash screen; otherwise the parsed
            // url is viewed by whichever app handles it.
            if( url != null && url.length() > 0 ){
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }else{
                launchIntent = new Intent(this, SplashActivity.class);
            }
            // With request code 1 and FLAG_UPDATE_CURRENT, a PendingIntent for an equal intent is
            // reused with its extras replaced instead of a new one being made.
            PendingIntent pi = PendingIntent.getActivity(this, 1, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // The sound set here takes effect only below Android 8.0; from 8.0 on, the channel's
            // settings decide it.
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(this, NOTI_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notiID, notiBuilder.build());

        }

        // Tapping it opens the splash screen, as the data notification without a url does.
        if (remoteMessage.getNotification() != null) {
            String messageBody = remoteMessage.getNotification().getBody();
            LogUtil.i(TAG, "Message Notification Body: " + messageBody);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                setupChannels();
            }

            int notiID = new Random().nextInt(60000);
            PendingIntent pi = PendingIntent.getActivity(this, 1, new Intent(this, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // No title is set in this path, so only the body text shows.
            NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(this, NOTI_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentText(messageBody)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notiID, notiBuilder.build());
        }
    }

    /**
     * Registers the channel with default importance; registering again with the same ID is
     * allowed, which lets both paths call this before every notification.
     */
    private void setupChannels(){
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(NOTI_CHANNEL_ID, "firebase_channel", importance);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
