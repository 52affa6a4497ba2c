package com.ixmelio.quees;

import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Handles the failed and cancelled Facebook dialogs; each subclass says what a completed one does.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener{
	
	@Override
	public void onFacebookError(FacebookError e){
		Log.e("BaseDialogListener", "Error de Facebook: "+e.getMessage());
	}
	
	@Override
	public void onError(DialogError e){
		Log.e("BaseDialogListener", "Error del dialogo: "+e.getMessage());
	}
	
	@Override
	public void onCancel(){
	}
}
