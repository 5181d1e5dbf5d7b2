// Stand-in for Chartboost's ad SDK (ad services are not rebuilt): it shows nothing, logs what it was
// asked to show and tells its delegate the interstitial closed on the main thread, as when a player
// closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {
	private static ChartboostDelegate delegate;

	/**
	 * The activity and signature are ignored here; only the app id is logged.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i("Chartboost", "started for " + appId);
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

	public static void showInterstitial(final String location) {
		Log.i("Chartboost", "interstitial shown at " + location);
		final ChartboostDelegate told = delegate;
		new Handler(Looper.getMainLooper()).post(() -> told.didCloseInterstitial(location));
	}
}
