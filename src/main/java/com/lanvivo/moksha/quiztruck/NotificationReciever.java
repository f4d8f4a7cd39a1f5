/*
 * A broadcast receiver that posts the fixed notification through NotificationHelper for any intent
 * it receives, using the receiver's context and ignoring the intent's action and extras.
 */
package com.lanvivo.moksha.quiztruck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationHelper mNoti = new NotificationHelper (context);
		mNoti.createNotification();
	}
}
