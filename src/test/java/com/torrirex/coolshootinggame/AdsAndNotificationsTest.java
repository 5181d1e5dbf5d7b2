/*
 * Checks the ad and notification paths of UnityPlayerNativeActivity under Robolectric. It covers
 * which ad activity Reklame starts for each network flag and connection, and that ReklameActivity
 * finishes once the stubbed SDK closes its ad and then reports back. It also covers how
 * NotificationsOn, PushNotification and NotificationsOff drive the alarm, notification 34 and the
 * notifikacija file. Each test starts from GameTest's emptied state on a mobile connection.
 */
package com.torrirex.coolshootinggame;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsAndNotificationsTest extends GameTest {

	@Test public void startsTheAdOfThePickedNetworkWhenOnline() {
		UnityPlayerNativeActivity activity = launch();
		// True picks Chartboost, so the extra carries the location itself; false picks MobileCore,
		// whose extra is the literal MobCore.
		activity.ChartboostIliApplift = true;
		activity.Reklame("Pocetak");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReklameActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Pocetak", started.getStringExtra("odakle"));
		activity.ChartboostIliApplift = false;
		activity.Reklame("Pocetak");
		assertEquals("MobCore", shadowOf(activity).getNextStartedActivity().getStringExtra("odakle"));
		connectTo(ConnectivityManager.TYPE_NONE);
		activity.Reklame("Pocetak");
		activity.ChartboostIliApplift = true;
		activity.Reklame("Pocetak");
		// Offline, neither choice of network starts an activity, so the queue of started intents
		// is empty.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * setup runs onCreate, which asks the SDK to show the ad. idle then runs the close callback
	 * posted to the main looper, which finishes the activity. Robolectric does not destroy a
	 * finished activity by itself, so the controller is driven to destroy by hand, and only
	 * onDestroy sends message 100.
	 */
	static void showAndClose(String odakle) {
		ActivityController<ReklameActivity> ad = Robolectric.buildActivity(ReklameActivity.class,
				new Intent().putExtra("odakle", odakle)).setup();
		idle();
		assertTrue(ad.get().isFinishing());
		// ra is set in onCreate and is not cleared when the activity finishes.
		assertEquals(ad.get(), UnityPlayerNativeActivity.ra);
		ad.pause().stop().destroy();
	}

	@Test public void showsTheAdAndTellsTheGameWhenItCloses() {
		launch();
		showAndClose("Pocetak");
		showAndClose("MobCore");
		assertTrue(logged("Chartboost").contains("interstitial shown at Pocetak"));
		assertTrue(logged("MobileCore").contains("offerwall shown"));
		// One VracaSeUAktivnost for each destroyed ad activity, two in all.
		assertEquals(2, Collections.frequency(sent(), "Komunikacija.VracaSeUAktivnost()"));
	}

	@Test public void stopsAnOpenAd() {
		UnityPlayerNativeActivity activity = launch();
		// ra is still null from GameTest's reset, so this checks that stopping with no ad open
		// passes without error.
		activity.ObustaviReklame();
		// No idle follows, so the Chartboost close callback has not run and only ObustaviReklame
		// can finish this activity.
		ReklameActivity ad = Robolectric.buildActivity(ReklameActivity.class, new Intent().putExtra("odakle", "Pocetak")).setup().get();
		activity.ObustaviReklame();
		assertTrue(ad.isFinishing());
	}

	@Test public void schedulesOneNotificationThatPostsNumber34() {
		UnityPlayerNativeActivity activity = launch();
		// Comes first because after NotificationsOff, PushNotification schedules nothing (see
		// notificationsOffCancelsAndStopsAlarms).
		activity.NotificationsOn();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		activity.PushNotification(10);
		long now = System.currentTimeMillis();
		activity.PushNotification(30);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Two calls leave a single alarm, the later one. Its trigger is counted from its own call:
		// 30 gives 1800000 ms after now, allowed to be off by under a second.
		assertEquals(1, scheduled.size());
		assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
		assertTrue(Math.abs(scheduled.get(0).getTriggerAtMs() - now - 1800000) < 1000);
		assertTrue(shadowOf(scheduled.get(0).operation).isBroadcast());
		// Firing sends the alarm's broadcast; idle delivers it to NotificationReceiver, which
		// posts 34.
		alarms.fireAlarm(scheduled.get(0));
		idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getNotification(34);
		// The title is the app_name string.
		assertEquals("Cool Shooting Game", shadowOf(posted).getContentTitle());
		assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(UnityPlayerNativeActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("2", activity.read("notifikacija"));
	}

	@Test public void notificationsOffCancelsAndStopsAlarms() {
		UnityPlayerNativeActivity activity = launch();
		// The receiver is called directly, with no alarm, to put notification 34 up so that
		// NotificationsOff has something to cancel.
		new NotificationReceiver().onReceive(activity, new Intent());
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		activity.NotificationsOff();
		assertNull(shadowOf(notifications).getNotification(34));
		assertEquals("0", activity.read("notifikacija"));
		activity.PushNotification(30);
		assertTrue(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		activity.NotificationsOn();
	}
}
