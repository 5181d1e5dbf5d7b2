/*
 * Base for the Robolectric tests. Before each test it empties the static stores the stubs keep for
 * the life of the process: the Facebook session and graph, leaderboard scores, cloud slots and the
 * open ad activity. It then puts the device on a mobile network. The subclasses start the game
 * with launch, run posted work with idle, and read what the activity logged with logged and sent.
 */
package com.torrirex.coolshootinggame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.Request;
import com.facebook.Session;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Launches the activity as Android does and reads what reached the engine and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/** The stand-ins' servers live as long as the process: each test starts them empty. */
	@Before public void emptyServers() {
		Session.setActiveSession(null);
		Request.graph.clear();
		Games.Leaderboards.best.clear();
		AppStateManager.cloud.clear();
		// ra is static in the activity and outlives its ad, so it is reset too; showAndClose
		// checks that it is set again.
		UnityPlayerNativeActivity.ra = null;
		connectTo(ConnectivityManager.TYPE_MOBILE);
	}

	/**
	 * Leaves the device connected on one network of the given type, or on none with TYPE_NONE.
	 * Robolectric's own networks have no type name, which the activity reads.
	 */
	static void connectTo(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every type is rewritten on each call, so a type connected earlier is marked
		// disconnected. TYPE_NONE is skipped, leaving mobile and wifi both disconnected; a mobile
		// or wifi type comes round twice with the same result.
		for (int each : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, type}) {
			if (each == ConnectivityManager.TYPE_NONE) continue;
			NetworkInfo network = ShadowNetworkInfo.newInstance(each == type ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, each, 0, true, each == type);
			ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(each));
			shadowOf(cm).setNetworkInfo(each, network);
		}
	}

	static UnityPlayerNativeActivity launch() {
		return Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
	}

	static void idle() {
		// Runs the tasks posted to the main looper, such as the stubs' callbacks and request
		// completions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The lines logged under a tag, such as "Komunikacija.Online(da)" under "UnityPlayer". */
	static List<String> logged(String tag) {
		// Idles first so lines logged from posted tasks are counted.
		idle();
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
		return lines;
	}

	/**
	 * A plain launch leaves five lines here (see startsTheGame), which is why other tests read
	 * from index 5.
	 */
	static List<String> sent() {
		return logged("UnityPlayer");
	}
}
