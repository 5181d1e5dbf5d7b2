// Stand-in for Play services' connection result (the sign-in service is not rebuilt).
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;
}
