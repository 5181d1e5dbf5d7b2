// Stand-in for Play services' result callback (the sign-in service is not rebuilt).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
