// Stand-in for the Facebook SDK 3 graph object (see com.facebook.Request): a JSON node of the graph.
package com.facebook.model;

import org.json.JSONObject;

/**
 * A class here; in the SDK, GraphObject is an interface.
 */
public class GraphObject {
	private final JSONObject json;

	public GraphObject(JSONObject json) { this.json = json; }

	public Object getProperty(String propertyName) { return json.opt(propertyName); }

	public JSONObject getInnerJSONObject() { return json; }
}
