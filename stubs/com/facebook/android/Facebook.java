// Stand-in for the old Facebook SDK: its sign-in and its servers can't be reached here. Signing in
// succeeds at once, and a dialog, having nothing to post to, writes its action and parameters to
// the log.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final String TAG = "Facebook";
	private final String appId;
	private boolean sessionValid;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i(TAG, appId + " " + action);
		for (String key : parameters.keySet()) {
			Log.i(TAG, key + ": " + parameters.getString(key));
		}
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
