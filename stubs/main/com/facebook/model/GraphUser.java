// Stand-in for the Facebook SDK 3 graph user (see com.facebook.Request).
package com.facebook.model;

import org.json.JSONObject;

/**
 * An interface in the SDK.
 */
public class GraphUser extends GraphObject {
	public GraphUser(JSONObject json) { super(json); }
}
