// Stand-in for the old Facebook SDK's error (see Facebook).
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
