// Stand-in for the Facebook SDK 3 error of a dialog the user cancelled (see WebDialog).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) { super(message); }
}
