// Stand-in for MobileCore's ad SDK (ad services are not rebuilt): it shows nothing, logs what it was
// asked to show and reports the offerwall closed on the main thread, as when a player closes it.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class MobileCore {
	public enum LOG_TYPE { DEBUG, PRODUCTION }

	public enum AD_UNITS { OFFERWALL }

	/**
	 * devHash and logType are ignored.
	 */
	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		Log.i("MobileCore", "init " + Arrays.toString(adUnits));
	}

	public static void showOfferWall(Activity activity, final CallbackResponse callback) {
		Log.i("MobileCore", "offerwall shown");
		new Handler(Looper.getMainLooper()).post(() -> callback.onConfirmation(CallbackResponse.TYPE.OFFERWALL_BACK));
	}
}
