// Stand-in for Play services' API client (the sign-in service is not rebuilt): connected while the
// local player is signed in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	private boolean connected;

	/**
	 * Connects at once with no callback, unlike the real client.
	 */
	public void connect() { connected = true; }

	public void disconnect() { connected = false; }

	public boolean isConnected() { return connected; }
}
