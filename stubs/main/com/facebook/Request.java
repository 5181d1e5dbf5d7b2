// Stand-in for the Facebook SDK 3 Graph requests (Facebook's servers are not reached here): they
// run against an in-memory graph, kept for the process like the server it replaces, with the one
// local user of Session.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
	/** The graph's app requests and posts by id. */
	public static final Map<String, JSONObject> graph = new LinkedHashMap<>();
	private static int lastId;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		// The user node has only id and name, where a real me response carries more profile
		// fields.
		return new Request(session, "me", null, HttpMethod.GET, response -> callback.onCompleted(
				response.getGraphObject() == null ? null : new GraphUser(response.getGraphObject().getInnerJSONObject()), response));
	}

	public RequestAsyncTask executeAsync() { return executeBatchAsync(this); }

	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		RequestAsyncTask task = new RequestAsyncTask(requests);
		task.execute();
		return task;
	}

	/** The local user as the graph shows it. */
	static JSONObject user() throws JSONException {
		return new JSONObject().put("id", Session.USER_ID).put("name", Session.USER_NAME);
	}

	/** Keeps a new node under a new id, from the local user with the given fields. */
	public static String add(Bundle fields) throws JSONException {
		JSONObject node = new JSONObject().put("from", user());
		for (String key : fields.keySet()) node.put(key, fields.getString(key));
		String id = String.valueOf(++lastId);
		graph.put(id, node.put("id", id));
		return id;
	}

	void complete() {
		// The graph lookup itself runs on the main thread in the posted task, where the real SDK
		// makes the call on a background thread.
		if (callback != null) callback.onCompleted(run());
	}

	private Response run() {
		if (session == null || !session.isOpened()) return new Response(null, new FacebookRequestError("No open session"));
		try {
			JSONObject node = graphPath.equals("me") ? user() : graph.get(graphPath);
			if (graphPath.equals("me/feed") && httpMethod == HttpMethod.POST)
				node = new JSONObject().put("id", add(parameters));
			else if (node != null && httpMethod == HttpMethod.DELETE)
				node = new JSONObject().put("success", graph.remove(graphPath) != null);
			if (node == null) return new Response(null, new FacebookRequestError("Unknown id " + graphPath));
			return new Response(new GraphObject(node), null);
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(e.getMessage()));
		}
	}
}
