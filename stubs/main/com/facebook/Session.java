// Stand-in for the Facebook SDK 3 session (a sign-in service, whose servers are not reached here):
// one local user, id "100001" and name "Local Player", logs in at once with the read permission
// "public_profile" only.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {
	static final String USER_ID = "100001";
	static final String USER_NAME = "Local Player";
	private static Session activeSession;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) { this.permissions = permissions; }
	}

	private final List<StatusCallback> callbacks = new ArrayList<>();
	private final List<String> permissions = new ArrayList<>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {}

	public static Session getActiveSession() { return activeSession; }

	public static void setActiveSession(Session session) { activeSession = session; }

	/**
	 * allowLoginUI is ignored and the session opens at once, even where the real call, with no
	 * saved token and no login UI allowed, would not open it.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		session.permissions.add("public_profile");
		session.callbacks.add(callback);
		setActiveSession(session);
		session.changeState(SessionState.OPENED);
		return session;
	}

	/** Grants what the request names. */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		for (String permission : request.permissions)
			if (!permissions.contains(permission)) permissions.add(permission);
		changeState(SessionState.OPENED_TOKEN_UPDATED);
	}

	public void closeAndClearTokenInformation() {
		permissions.clear();
		changeState(SessionState.CLOSED);
	}

	/** No login screen is ever started, so no result is this session's. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { return false; }

	public List<String> getPermissions() { return permissions; }

	public SessionState getState() { return state; }

	public boolean isOpened() { return state.isOpened(); }

	public boolean isClosed() { return state.isClosed(); }

	private void changeState(SessionState newState) {
		state = newState;
		// Callbacks run at once inside the call that changed the state, where the real session
		// posts them to a handler.
		for (StatusCallback callback : new ArrayList<>(callbacks))
			callback.call(this, newState, null);
	}
}
