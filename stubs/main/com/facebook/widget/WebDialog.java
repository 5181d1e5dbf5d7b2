// Stand-in for the Facebook SDK 3 web dialog (Facebook's pages are not reached here): a requests
// dialog sends at once from the local user into the in-memory graph of com.facebook.Request.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;

import org.json.JSONException;

public class WebDialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() { return new WebDialog(this); }
	}

	private final RequestsDialogBuilder builder;

	private WebDialog(RequestsDialogBuilder builder) { this.builder = builder; }

	/**
	 * Shows no dialog and calls the listener at once, where the SDK opens a web page and reports
	 * only when it closes.
	 */
	public void show() {
		if (builder.session == null || !builder.session.isOpened()) {
			builder.listener.onComplete(null, new FacebookException("No open session"));
			return;
		}
		try {
			Bundle values = new Bundle();
			values.putString("request", Request.add(builder.parameters));
			builder.listener.onComplete(values, null);
		} catch (JSONException e) {
			builder.listener.onComplete(null, new FacebookException(e.getMessage()));
		}
	}
}
