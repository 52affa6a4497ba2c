// Stand-in for the old Facebook SDK's dialog error (see Facebook).
package com.facebook.android;

public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
