/*
 * Posts, or clears, a notification built from a custom layout whose title is supplied by the
 * caller and whose body comes from a string resource. Tapping the body opens MainActivity, and a
 * settings icon inside the layout opens SettingsActivity. On API 26 and later it first ensures a
 * channel named "default" exists.
 */
package com.valdalor.videoreverse.features.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.valdalor.videoreverse.R;
import com.valdalor.videoreverse.features.mainn.MainActivity;
import com.valdalor.videoreverse.features.settings.SettingsActivity;

public class NotificationUtils {
	/**
	 * Passing a null title cancels every notification from this app; the notification is still
	 * built first and then discarded.
	 */
	public static void createNotification(Context context, String title) {
        Notification notification;
		Intent intent = new Intent(context, MainActivity.class);
		Intent settingsIntent = new Intent(context, SettingsActivity.class);
		// Together, NEW_TASK, CLEAR_TOP and SINGLE_TOP reuse an existing SettingsActivity at the
		// top of the stack instead of stacking a new copy.
		settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_noti);
		remoteViews.setTextViewText(R.id.title_notification, title);
		remoteViews.setTextViewText(R.id.content_notification, context.getResources().getString(R.string.content_noti));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// Request code 111 keeps this PendingIntent separate from the content intent created
			// below.
			remoteViews.setOnClickPendingIntent(R.id.img_setting, PendingIntent.getActivity(context, 111, settingsIntent, PendingIntent.FLAG_IMMUTABLE));
		} else {
			remoteViews.setOnClickPendingIntent(R.id.img_setting, PendingIntent.getActivity(context, 111, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel id "default" must match the id passed to the builder on the next line,
			// or the notification will not be shown on API 26 and later.
			NotificationChannel notificationChannel = new NotificationChannel("default", "YOUR_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
			notificationManager.createNotificationChannel(notificationChannel);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default").setCustomContentView(remoteViews).setSmallIcon(R.drawable.ic_laucher);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Casting currentTimeMillis to int gives a request code that changes from call to
			// call, so each notification normally gets its own PendingIntent.
			builder.setContentIntent(PendingIntent.getActivity(context,(int) System.currentTimeMillis(),intent,PendingIntent.FLAG_IMMUTABLE));
		} else {
			builder.setContentIntent(PendingIntent.getActivity(context,(int)System.currentTimeMillis(),intent,PendingIntent.FLAG_UPDATE_CURRENT));
		}
        notification = builder.build();
        // A null title clears all notifications instead of posting one
        if (title == null){
			notificationManager.cancelAll();
		} else {
			// The fixed id 0 replaces any earlier notification posted with id 0, including the one
			// from the messaging service.
			notificationManager.notify(0, notification);
		}
	}
}
