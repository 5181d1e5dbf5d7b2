// Stand-in for the Facebook SDK 3 lifecycle helper (see Session): on resume it tells its callback
// the state of the active session when that session is open. Nothing else of the activity's life
// concerns the local session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) { this.callback = callback; }

	public void onCreate(Bundle savedInstanceState) {}

	public void onResume() {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened())
			callback.call(session, session.getState(), null);
	}

	/**
	 * Empty, where the SDK passes the result on to the active session.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onSaveInstanceState(Bundle outState) {}

	public void onPause() {}

	public void onDestroy() {}
}
