package com.lanvivo.moksha.quiztruck;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

/**
 * While running, this service reposts the same notification every repeatSeconds seconds, starting 5
 * s after each start command.
 */
public class NotificationService extends Service {

	String	TAG	= "Timers";
	private static final String NOTIFICATION_CHANNEL_ID = "10001";
	Timer			timer;
	TimerTask		timerTask;
	//we are going to use a handler to be able to run in our TimerTask

	final Handler handler = new Handler ();
	int repeatSeconds = 5;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Every start command replaces the running Timer with a fresh one.
		startTimer ();
		// START_STICKY lets the system restart the service after it is killed. onStartCommand then
		// runs again with a null intent and starts a new timer.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {

		stoptimertask ();
		super.onDestroy();
	}

	public void startTimer() {
		//cancel the running Timer, then set a new one
		stoptimertask ();
		timer = new Timer ();
		//initialize the TimerTask's job
		initializeTimerTask ();
		//schedule the timer, after the first 5000ms the TimerTask will run every repeatSeconds seconds
		timer.schedule (timerTask, 5000, repeatSeconds * 1000);
	}

	public void stoptimertask() {
		//stop the timer, if it's not already null
		if (timer != null) {
			// Cancelling stops future runs, but a Runnable already posted to the handler still
			// runs.
			timer.cancel ();
			timer = null;
		}
	}

	public void initializeTimerTask() {

		timerTask = new TimerTask () {
			public void run() {
				//use a handler to post the notification from the handler's thread
				handler.post (new Runnable () {
					public void run() {

						Intent intent = new Intent(getApplication(), SplashActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent pendingIntent = PendingIntent.getActivity(getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						NotificationCompat.Builder mNotification = new NotificationCompat.Builder(getApplication(), NOTIFICATION_CHANNEL_ID);
						mNotification.setSmallIcon(R.drawable.timer);
						mNotification.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.timer));

						String title = getResources().getString(R.string.notify_title_1);
						String message = getResources().getString(R.string.notify_message_1);


						mNotification.setContentTitle(title).setContentText(message)
								.setAutoCancel(false)
								.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
								.setContentIntent(pendingIntent);

						NotificationManager mNotificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

						// Build Channel ( Mandatory for API 26)
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

							String channelName = "NOTIFICATION_CHANNEL_NAME";

							NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
							notificationChannel.enableLights(true);
							notificationChannel.setLightColor(Color.RED);
							notificationChannel.enableVibration(true);
							notificationChannel.setVibrationPattern(new long[]
									{
											100, 200, 300, 400, 500, 400, 300, 200, 400
									});

							mNotification.setChannelId(NOTIFICATION_CHANNEL_ID);
							mNotificationManager.createNotificationChannel(notificationChannel);
						}
						// The fixed id 0 makes each tick update one notification instead of
						// stacking new ones.
						mNotificationManager.notify(0, mNotification.build());
					}
				});
			}
		};
	}
}
