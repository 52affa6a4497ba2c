/*
 * The last screen of the game, from which the player can start over or share the result. The next
 * button resets progress through four BaseDatos calls and opens SaladeJuego. The Twitter button
 * uses findTwitterClient to build a plain-text send intent aimed at an installed client, adds the
 * message and shows a chooser. The Facebook button creates a Facebook object and, when no session
 * is valid, authorizes; on success mensaje_En_El_Muro opens a feed dialog. onActivityResult hands
 * the login result back to that same object, and back presses are ignored.
 */
package com.ixmelio.quees;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PantallaFinal extends Activity implements View.OnClickListener{
	BaseDatos bd;
	/**
	 * App id given to each Facebook instance created in onClick.
	 */
	private static String ID_FB = "YOUR_FACEBOOK_APP_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pantalla_final);
		
		Button pasarlevel=(Button)findViewById(R.id.btsig);
		Button twitter=(Button)findViewById(R.id.bttwitt);
		Button facebook=(Button)findViewById(R.id.btface);
		
		twitter.setOnClickListener(this);
		facebook.setOnClickListener(this);
		pasarlevel.setOnClickListener(this);
	}
	
	/**
	 * The empty body disables the back key on this screen.
	 */
	public void onBackPressed() {
		return;
	}
	
	@Override
	protected void onPause() {
    	// The following call pauses the Tapjoy app.
    	super.onPause();
    	TapjoyConnect.getTapjoyConnectInstance().appPause();
    }

	@Override
	protected void onResume() {
		super.onResume();
		//The following call resumes the Tapjoy app.
        TapjoyConnect.getTapjoyConnectInstance().appResume();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btsig:
			// A new BaseDatos on each tap; the four resets all run before SaladeJuego starts.
			// finish is not called, so this activity stays on the back stack.
			bd=new BaseDatos(this);
			bd.darlaVuelta();
			bd.limpiarLetras();
			bd.resetearContadorLevel();
			bd.resetearContadorLetras();
			Intent nuevolevel=new Intent(this,SaladeJuego.class);
			startActivity(nuevolevel);
			break;
			
		case R.id.bttwitt:
			Intent shareIntent=findTwitterClient();
			// When no listed client is installed, the tap does nothing.
			if (shareIntent == null) {
				break;
			}
        	shareIntent.putExtra(Intent.EXTRA_TEXT, "Me he Coronado en ¿Qué es? https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            // The chooser wraps the package-targeted intent, so the user still confirms before
            // sending.
            startActivity(Intent.createChooser(shareIntent, "Share"));
            break;
            
		case R.id.btface:
			// Each tap replaces the field that onActivityResult and mensaje_En_El_Muro read.
			facebook= new Facebook(ID_FB);
	        new AsyncFacebookRunner(facebook);
			// Authorization, and the post started from its onComplete, run only when there is no
			// valid session.
			if (!facebook.isSessionValid()) { // El usuario no ha accedido todavía
				 // Empty permission array; the login result comes back through onActivityResult,
				 // which forwards it to authorizeCallback.
				 facebook.authorize(this, new String[] {}, new Facebook.DialogListener() {
				            @Override
				            public void onComplete(Bundle values) {
				            	Toast mensaje=Toast.makeText(getApplicationContext(), "Has iniciado la sesion correctamente.",Toast.LENGTH_SHORT);
								mensaje.show();
				            	mensaje_En_El_Muro();
				            	}
				 
				            @Override
				            public void onFacebookError(FacebookError e) {
				            	Toast mensaje=Toast.makeText(getApplicationContext(), "Ha ocurrido un error al intentar iniciar sesión",Toast.LENGTH_SHORT);
								mensaje.show();
				            	} 
				 
				            @Override
				            public void onError(DialogError e) {
				            	Toast mensaje=Toast.makeText(getApplicationContext(), "Ha ocurrido un error al intentar iniciar sesión",Toast.LENGTH_SHORT);
								mensaje.show();
				            	} 
				 
				            // A cancelled login shows nothing.
				            @Override
				            public void onCancel() {
				            	} 
				        });
			}
			
			break;
		default:
			break;
		}
		
	}
	/**
	 * Returns an ACTION_SEND text intent tied to the first installed package that matches, or
	 * null. The outer loop walks the preferred names and the inner loop the resolved activities,
	 * so array order sets the priority, not resolver order. startsWith accepts any package whose
	 * name begins with the listed name.
	 */
	public Intent findTwitterClient(){
		
	     final String[] twitterApps = {
	             "com.twitter.android",
	             "com.twidroid",
	             "com.handmark.tweetcaster",
	             "com.thedeck.android"
	     };
	     Intent tweetIntent = new Intent(Intent.ACTION_SEND);
	     tweetIntent.setType("text/plain");
	     final PackageManager packageManager = getPackageManager();
	     List<ResolveInfo> list = packageManager.queryIntentActivities(tweetIntent,
	             PackageManager.MATCH_DEFAULT_ONLY);
	     for(int i = 0; i < twitterApps.length ; i++){
	     for (ResolveInfo resolveInfo : list) {
	         String p = resolveInfo.activityInfo.packageName;
	         if (p != null && p.startsWith(twitterApps[i])) {
	             tweetIntent.setPackage(p);
	             return tweetIntent;
	         }
	     }
	     }
	     return null;
	}
	/**
	 * Fills the feed dialog's name, description and link fields and reports completion through
	 * SampleDialogListener.
	 */
	private void mensaje_En_El_Muro(){

			// Se pone la imagen en formato png
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icono_colegial);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		
			baos.toByteArray();
			
			Bundle parameters = new Bundle();
		    parameters.putString("name", "Me he Coronado en ¿Qué es?");
		    parameters.putString("description", "He superado todos los paneles de ¿Qué es? y tú ¿puedes hacerlo?");
		    parameters.putString("link", "http://goo.gl/hiNM4a");
		    facebook.dialog(this, "feed", parameters, new SampleDialogListener());   
	}

	/**
	 * Overrides only onComplete, showing a short "Enviado" toast; the other callbacks come from
	 * BaseDialogListener.
	 */
	public class SampleDialogListener extends BaseDialogListener { 
		 
	    @Override 
	    public void onComplete(Bundle values) {

	    	Toast mensaje=Toast.makeText(getApplicationContext(), "Enviado",Toast.LENGTH_SHORT);
			mensaje.show();
	    	} 
	}
	/**
	 * Null until the Facebook button is tapped; onClick assigns it before authorize runs.
	 */
	private Facebook facebook;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // Callback al recibir la respuesta de la app FB
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the SDK finish a login that authorize started, which then fires the DialogListener
        // set in onClick.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }

}
