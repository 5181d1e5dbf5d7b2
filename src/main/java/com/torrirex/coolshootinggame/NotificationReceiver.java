/*
 * Builds the game's notification each time the broadcast arrives and posts it under the fixed id
 * 34, so a second post replaces the first rather than stacking beside it.
 */
package com.torrirex.coolshootinggame;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the alarm that PushNotification sets and posts notification 34, which NotificationsOff
 * cancels. Tapping it opens the game.
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Request code 0 and flags 0 give the same PendingIntent on every broadcast, always
		// opening UnityPlayerNativeActivity.
		PendingIntent otvori = PendingIntent.getActivity(context, 0,
				new Intent(context, UnityPlayerNativeActivity.class), 0);
		// The builder is kept in the activity's static field mojBuilder2, so each broadcast
		// overwrites whatever builder was stored there before.
		UnityPlayerNativeActivity.mojBuilder2 = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.app_icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("The monsters are back. Come and play!")
				.setContentIntent(otvori)
				.setAutoCancel(true);
		NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mManager.notify(34, UnityPlayerNativeActivity.mojBuilder2.getNotification());
	}
}
