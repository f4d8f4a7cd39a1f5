/*
 * Posts one fixed notification that opens SplashActivity when tapped: createNotification builds a
 * pending intent, configures a NotificationCompat builder, registers the high-importance channel
 * on API 26 and later, then posts under notification id 0. The channel id "10001" and the
 * notification id 0 are the same values NotificationService uses, so a post from either replaces
 * the other's notification.
 */
package com.lanvivo.moksha.quiztruck;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

class NotificationHelper {

	private Context mContext;
	private static final String NOTIFICATION_CHANNEL_ID = "10001";

	NotificationHelper(Context context) {
		mContext = context;
	}

	void createNotification() {

		// Tap Notification Activities :
		Intent intent = new Intent(mContext, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_UPDATE_CURRENT with request code 0 means a later call reuses the existing pending
		// intent for this activity and refreshes its extras instead of creating a second one.
		@SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent =
				PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mNotification = new NotificationCompat.Builder(mContext,NOTIFICATION_CHANNEL_ID);
		mNotification.setSmallIcon (R.mipmap.ic_launcher);



		mNotification.setContentTitle("Title").setContentText("Content")
				.setAutoCancel(false)
				.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
				.setContentIntent(pendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// Build Channel ( Mandatory for API 26)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

			String channelName = "NOTIFICATION_CHANNEL_NAME";

			NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,channelName,NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.enableLights (true);
			notificationChannel.setLightColor (Color.RED);
			notificationChannel.enableVibration (true);
			notificationChannel.setVibrationPattern(new long[]
					{
							100,200,300,400,500,400,300,200,400
					});

			mNotification.setChannelId(NOTIFICATION_CHANNEL_ID);
			// Channel creation runs on every call; for an id that already exists, the system keeps
			// the stored light and vibration settings, so changing them here has no effect on
			// devices where the channel was already made.
			mNotificationManager.createNotificationChannel (notificationChannel);
		}
		mNotificationManager.notify(0, mNotification.build());

	}
}
