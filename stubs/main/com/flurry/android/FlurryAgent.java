// Stand-in for Flurry's analytics agent (its servers are not reached): it logs each call under tag
// "FlurryAgent".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) { Log.i(TAG, "session started for " + apiKey); }

	public static void onEndSession(Context context) { Log.i(TAG, "session ended"); }

	public static void logEvent(String eventId) { Log.i(TAG, "event " + eventId); }
}
