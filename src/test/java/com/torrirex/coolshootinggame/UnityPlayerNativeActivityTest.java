/*
 * Covers the activity as host of the Unity player: what start-up calls, lifecycle, key and
 * configuration calls passed through, and the static handler's codes. It also covers the online
 * check, file storage, Flurry events and outside links. Finally, it checks how onActivityResult
 * splits results between GameHelper and the Facebook session. Player calls are read as lines
 * logged under UnityPlayer.
 */
package com.torrirex.coolshootinggame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.Session;
import com.google.example.games.basegameutils.GameHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnityPlayerNativeActivityTest extends GameTest {

	@Test public void startsTheGame() {
		UnityPlayerNativeActivity activity = launch();
		assertTrue(logged("SdkStarter").contains("started"));
		assertTrue(logged("SdkInitializer").contains("started"));
		// The game hears, in order, created, init with 1 and false, the system language, and that
		// Google is signed out, all before resume.
		assertEquals(Arrays.asList("created", "init(1, false)", "Komunikacija.JezikIzSistemaJe(en)",
				"Komunikacija.IzlogovaoSeNaGoogle(sdada)", "resume"), sent());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// After start the content view's first child must hold focus.
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).isFocused());
		// MobileCore logs only when the ad choice is not Chartboost, so its log is empty exactly
		// when ChartboostIliApplift is true.
		assertEquals(activity.ChartboostIliApplift, logged("MobileCore").isEmpty());
		assertTrue(logged("FlurryAgent").contains("session started for YOUR_FLURRY_API_KEY"));
	}

	/**
	 * The sr qualifier makes sr the locale's language.
	 */
	@Config(qualifiers = "sr")
	@Test public void tellsTheGameTheLanguageOfTheLocale() {
		launch();
		assertTrue(sent().contains("Komunikacija.JezikIzSistemaJe(sr)"));
	}

	@Test public void passesTheLifecycleToThePlayer() {
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		controller.get().ZabraniPauzuPlejera();
		// After ZabraniPauzuPlejera the onPause log shows the flag false, yet both pauses still
		// reach the player.
		controller.pause().resume().windowFocusChanged(true);
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.pause().stop().destroy();
		// Landscape arrives as configurationChanged(2); stop sends nothing, and destroy shows as
		// quit.
		assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged(true)", "configurationChanged(2)", "pause", "quit"),
				sent().subList(5, 11));
		assertTrue(logged("unity").contains("prolazi kroz on pause a bool za pauziranje plejera je : false"));
		assertTrue(logged("FlurryAgent").contains("session ended"));
	}

	@Test public void passesKeysToThePlayer() {
		UnityPlayerNativeActivity activity = launch();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
		// All three events are consumed and reach the player with their key codes, 4 for back and
		// 29 for A, plus the repeat count 3.
		assertEquals(Arrays.asList("onKeyDown(4)", "onKeyUp(4)", "onKeyMultiple(29, 3)"), sent().subList(5, 8));
	}

	@Test public void inflatesTheOptionsMenu() {
		UnityPlayerNativeActivity activity = launch();
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test public void handlerSendsCodesToTheGame() {
		launch();
		for (int what : new int[] {1, 2, 3, 4, 100, 5})
			UnityPlayerNativeActivity.handler.sendEmptyMessage(what);
		assertEquals(Arrays.asList("Komunikacija.KupioB1V()", "Komunikacija.KupioB2V()", "Komunikacija.KupioB3V()",
				"Komunikacija.KupioZivotV()", "Komunikacija.VracaSeUAktivnost()"), sent().subList(5, sent().size()));
	}

	@Test public void onlineOnlyOnWifiOrMobile() {
		UnityPlayerNativeActivity activity = launch();
		activity.ProveriOnline();
		connectTo(ConnectivityManager.TYPE_ETHERNET);
		activity.ProveriOnline();
		connectTo(ConnectivityManager.TYPE_WIFI);
		activity.ProveriOnline();
		// Only wifi or mobile count as online: mobile gives da, ethernet ne, and wifi da again.
		assertEquals(Arrays.asList("Komunikacija.Online(da)", "Komunikacija.Online(ne)", "Komunikacija.Online(da)"), sent().subList(5, 8));
	}

	@Test public void videoAdHasNoOffer() {
		launch().PustiVunglu("da");
		assertTrue(sent().contains("Komunikacija.VunglaNemaOglase()"));
	}

	@Test public void writesAndReadsFiles() {
		UnityPlayerNativeActivity activity = launch();
		activity.write("12", "nivo");
		assertEquals("12", activity.read("nivo"));
		// A file never written reads as the empty string.
		assertEquals("", activity.read("nema"));
	}

	@Test public void logsLevelEvents() {
		UnityPlayerNativeActivity activity = launch();
		activity.FlurryEventPoceoNivo(3);
		activity.FlurryEventZavrsioNivo(3);
		assertTrue(logged("FlurryAgent").containsAll(Arrays.asList("event Level 3 started", "event Level 3 finished")));
	}

	@Test public void opensLinksOnlineAndToastsOffline() {
		UnityPlayerNativeActivity activity = launch();
		activity.Tweet();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://twitter.com/intent/tweet"));
		activity.FacebookLike();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
		activity.Rate();
		assertEquals("market://details?id=com.torrirex.coolshootinggame", shadowOf(activity).getNextStartedActivity().getDataString());
		connectTo(ConnectivityManager.TYPE_NONE);
		activity.Tweet();
		activity.FacebookLike();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// One toast each for the offline Tweet and FacebookLike.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("No active internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test public void storeLinksFallBackToTheWebStore() {
		UnityPlayerNativeActivity activity = launch();
		// With checkActivities on, Robolectric refuses intents no activity resolves. The market
		// links fail, and the code falls back to the web pages registered here.
		shadowOf(activity.getApplication()).checkActivities(true);
		List<String> webStore = Arrays.asList("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en",
				"https://play.google.com/store/apps/details?id=com.torrirex.coolshootinggame");
		for (String page : webStore)
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
		activity.MoreApps();
		activity.Rate();
		// The latest start comes back first, hence Rate's page before the MoreApps page.
		assertEquals(webStore.get(1), shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(webStore.get(0), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test public void resultsGoToTheHelperAndOkOnesToFacebook() {
		UnityPlayerNativeActivity activity = launch();
		final List<String> got = new ArrayList<>();
		activity.mHelper = new GameHelper(activity, UnityPlayerNativeActivity.CLIENT_ALL) {
			@Override public void onActivityResult(int requestCode, int responseCode, Intent intent) { got.add("helper " + requestCode); }
		};
		Session.setActiveSession(new Session(activity) {
			@Override public boolean onActivityResult(Activity a, int requestCode, int resultCode, Intent data) { return got.add("facebook " + requestCode); }
		});
		activity.onActivityResult(64206, Activity.RESULT_OK, null);
		activity.onActivityResult(activity.REQUEST_LEADERBOARD, Activity.RESULT_OK, null);
		activity.onActivityResult(64206, Activity.RESULT_CANCELED, null);
		// 64206 with RESULT_OK reaches both, helper first. REQUEST_LEADERBOARD (301) and a
		// cancelled 64206 reach the helper alone.
		assertEquals(Arrays.asList("helper 64206", "facebook 64206", "helper 301", "helper 64206"), got);
	}
}
