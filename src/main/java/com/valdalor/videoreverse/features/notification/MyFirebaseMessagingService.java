/*
 * Receives Firebase Cloud Messaging callbacks for the app. When a message carrying a notification
 * payload arrives, it shows a custom-layout notification that opens MainActivity. When a new
 * registration token is issued, it saves the token in private preferences and posts it, together
 * with the package name, language and time zone, to a remote endpoint.
 */
package com.valdalor.videoreverse.features.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Endpoint that receives each new token; it is public and non-final, so other code can change
     * the target before onNewToken runs.
     */
    public String postUrl = "http://services.vendor.example/v1/device/update_token";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        // The guard keeps the later getNotification() call from being made on a null message.
        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Data-only messages have no notification payload and are silently ignored. A null
            // body is still passed on and set as the content text.
            createNotification(remoteMessage.getNotification().getTitle()
                    , remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token){
        super.onNewToken(token);

        // Runs on whatever thread Firebase uses for this callback, because
        // sendRegistrationToServer blocks on the network call.
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(final String token){
        // The token is saved before the network call, so it stays stored even if the upload fails.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("FCM_TOKEN", token).apply();

        OkHttpClient okHttpClient = new OkHttpClient();
        // Form fields sent with the token; the value of "test" is fixed at "0".
        final FormBody requestBody = new FormBody.Builder()
                .add("package_name", this.getPackageName())
                .add("language", Locale.getDefault().getLanguage())
                .add("time_zone", TimeZone.getDefault().getID())
                .add("token", token)
                .add("test", "0")
                .build();

        final Request request = new Request.Builder()
                .url(postUrl)
                .post(requestBody).addHeader("Content-Type", "application/json")
                .build();

        try{
            // execute() blocks until the call completes. The response is closed unread, and any
            // exception is only logged, with no retry.
            okHttpClient.newCall(request).execute().close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void createNotification(String title, String bodyNoti) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id is shared by both branches, but the channel itself is created only on
        // API 26 and later.
        String channelId = "ReverseVideo_Channel";

        NotificationCompat.Builder notiBuilder ;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_noti);
        remoteViews.setTextViewText(R.id.content_notification, bodyNoti);

        // A null title falls back to the app name, so the title slot is never left empty.
        if(title != null)
            remoteViews.setTextViewText(R.id.title_notification, title);
        else
            remoteViews.setTextViewText(R.id.title_notification, getString(R.string.app_name));
        // FLAG_ACTIVITY_NEW_TASK is needed to launch an activity from a service context; CLEAR_TOP
        // brings an existing MainActivity to the front and drops the activities above it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With a fixed request code of 1 and FLAG_UPDATE_CURRENT, every notification reuses and
        // updates the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The click target is the root of the custom layout, so tapping anywhere on it opens
        // MainActivity.
        remoteViews.setOnClickPendingIntent(R.id.layout_noti,pendingIntent);

        // From API 26 a channel must exist before posting. Creating one that already exists with
        // this id is a no-op, so repeated calls are harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "ReverseVideo", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notiBuilder = new NotificationCompat.Builder(this,channelId)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_laucher)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setSound(sound)
                    .setContent(remoteViews)
                    .setChannelId(channelId);
            // The fixed id 0 means each new message replaces the previous notification.
            notificationManager.notify(0, notiBuilder.build());
        } else {
            // Before API 26 the notification is not marked ongoing and carries no badge settings;
            // the channel id is ignored there.
            notiBuilder = new NotificationCompat.Builder(this,channelId)
                    .setSmallIcon(R.drawable.ic_laucher)
                    .setContent(remoteViews)
                    .setAutoCancel(true)
                    .setSound(sound);
              notificationManager.notify(0, notiBuilder.build());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
