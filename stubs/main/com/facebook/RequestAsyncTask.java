// Stand-in for the Facebook SDK 3 request task (see Request): its requests complete on the main
// thread.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {
	private final Request[] requests;

	public RequestAsyncTask(Request... requests) { this.requests = requests; }

	public void execute() {
		// No background thread is used, unlike the real AsyncTask.
		new Handler(Looper.getMainLooper()).post(() -> {
			for (Request request : requests) request.complete();
		});
	}
}
