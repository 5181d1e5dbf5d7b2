/*
 * Only the ad SDK's callback ends this activity: MobileCore's confirmation or Chartboost's close
 * calls finish, and nothing else here does. So if a callback never fires, the activity stays open
 * until ObustaviReklame finishes it through the static ra. Whichever way it ends, onDestroy posts
 * to the game's handler.
 */
package com.torrirex.coolshootinggame;

import android.app.Activity;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

/**
 * Shows one ad over the game: MobileCore's offerwall when odakle is "MobCore", otherwise a
 * Chartboost interstitial at location odakle. It closes with the ad, and when it ends the game
 * hears VracaSeUAktivnost.
 */
public class ReklameActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Stays set after this activity closes, see ObustaviReklame.
		UnityPlayerNativeActivity.ra = this;

		// A missing extra gives null, which fails the MobCore check and goes to Chartboost as the
		// location.
		String odakle = getIntent().getStringExtra("odakle");
		if ("MobCore".equals(odakle)) {
			MobileCore.showOfferWall(this, new CallbackResponse() {
				@Override
				public void onConfirmation(TYPE type) {
					// Finishes whatever TYPE the confirmation reports.
					finish();
				}
			});
		}
		else {
			Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
			// The delegate is static in Chartboost, so it is set before showInterstitial and
			// points the close at this instance; a later ad activity replaces it.
			Chartboost.setDelegate(new ChartboostDelegate() {
				@Override
				public void didCloseInterstitial(String location) {
					finish();
				}
			});
			Chartboost.showInterstitial(odakle);
		}
	}

	/**
	 * Runs however the activity ends, by the ad closing or by ObustaviReklame, so the game hears
	 * of it in both cases.
	 */
	@Override protected void onDestroy()
	{
		super.onDestroy();
		// 100 is the handler's code for VracaSeUAktivnost.
		UnityPlayerNativeActivity.handler.sendEmptyMessage(100);
	}
}
