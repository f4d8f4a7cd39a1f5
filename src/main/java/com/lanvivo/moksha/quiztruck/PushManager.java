/*
 * A Firebase messaging service that answers every incoming message by posting the same fixed
 * notification, without reading the message payload. Tapping the notification launches
 * SplashActivity in a new, cleared task with the "notification" extra set. SplashActivity checks
 * that extra to log an enter-from-push event.
 */
package com.lanvivo.moksha.quiztruck;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushManager extends FirebaseMessagingService {

	private static final String CHANNEL_NAME = "123";

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		sendNotification();
	}

	private void sendNotification() {

		Intent intent = new Intent(this, SplashActivity.class);
		intent.putExtra("notification", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// FLAG_ONE_SHOT lets the pending intent fire once; after that tap it can't be sent again.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,
				PendingIntent.FLAG_ONE_SHOT);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_NAME)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_launcher))
				.setSmallIcon(R.drawable.notify_icon)
				.setContentTitle(getString(R.string.notify_title))
				.setContentText(getString(R.string.notify_mes))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
			// The constant serves as both the channel id and the visible channel name, and the
			// builder above uses the same id, so the notification lands in this channel.
			NotificationChannel channel = new NotificationChannel(CHANNEL_NAME,
					CHANNEL_NAME,NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);
		}
		// NotificationHelper also uses notification id 0, so a push replaces a local reminder
		// still on screen, and a local reminder replaces a push.
		notificationManager.notify(0,notificationBuilder.build());
	}
}
