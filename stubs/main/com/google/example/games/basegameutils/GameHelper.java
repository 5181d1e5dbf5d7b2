// Stand-in for Google's sample GameHelper (Play games sign-in is not rebuilt): one player on this
// device, who stays signed in between launches until signing out, as kept in the app's
// SharedPreferences.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private static final String SIGNED_IN = "signedIn";

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/** Why the last sign-in failed, as a ConnectionResult code. */
	public static class SignInFailureReason {
		private final int serviceErrorCode;

		public SignInFailureReason(int serviceErrorCode) { this.serviceErrorCode = serviceErrorCode; }

		public int getServiceErrorCode() { return serviceErrorCode; }
	}

	private final Activity activity;
	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private SignInFailureReason signInError;
	private boolean debugLog;

	/**
	 * clientsToUse is ignored; the real helper picks the APIs to connect from it.
	 */
	public GameHelper(Activity activity, int clientsToUse) { this.activity = activity; }

	public void enableDebugLog(boolean enabled) { debugLog = enabled; }

	public void setup(GameHelperListener listener) { this.listener = listener; }

	/** Signs in by itself when the player signed in before and did not sign out. */
	public void onStart(Activity act) {
		if (prefs().getBoolean(SIGNED_IN, false)) {
			signIn();
		} else {
			signInError = new SignInFailureReason(ConnectionResult.SIGN_IN_REQUIRED);
			if (debugLog) Log.d("GameHelper", "sign-in required");
			listener.onSignInFailed();
		}
	}

	public void onStop() { client.disconnect(); }

	/**
	 * Empty, where the real helper uses the result to finish a sign-in begun on a resolution
	 * screen.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {}

	public GoogleApiClient getApiClient() { return client; }

	public boolean isSignedIn() { return client.isConnected(); }

	/**
	 * Succeeds at once, with no account picker or consent screen, unlike the real helper.
	 */
	public void beginUserInitiatedSignIn() { signIn(); }

	public void signOut() {
		prefs().edit().putBoolean(SIGNED_IN, false).apply();
		client.disconnect();
	}

	private void signIn() {
		prefs().edit().putBoolean(SIGNED_IN, true).apply();
		client.connect();
		signInError = null;
		if (debugLog) Log.d("GameHelper", "signed in");
		listener.onSignInSucceeded();
	}

	private SharedPreferences prefs() { return activity.getSharedPreferences("GameHelper", Context.MODE_PRIVATE); }

	public Dialog makeSimpleDialog(String text) { return makeSimpleDialog(null, text); }

	public Dialog makeSimpleDialog(String title, String text) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
				.setNeutralButton(android.R.string.ok, null).create();
	}

	/** No invitation ever reaches the one local player. */
	public String getInvitationId() { return null; }

	/** The local client holds no connection to renew. */
	public void reconnectClient() {}

	public boolean hasSignInError() { return signInError != null; }

	public SignInFailureReason getSignInError() { return signInError; }
}
