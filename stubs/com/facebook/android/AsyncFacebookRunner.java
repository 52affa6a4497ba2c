// Stand-in for the old Facebook SDK's request runner (see Facebook); the app only makes one.
package com.facebook.android;

public class AsyncFacebookRunner {
	public AsyncFacebookRunner(Facebook facebook) {
	}
}
