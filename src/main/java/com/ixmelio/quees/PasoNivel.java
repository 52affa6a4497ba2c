/*
 * A level-up screen that shows the rank reached and offers to continue or to share it. The level
 * comes from the launching intent; for the milestones 10, 30, 60, 90, 120, 180, 280 and 400 it
 * picks the rank icon, the tweet text and the Facebook feed text. Any other level keeps the
 * layout's default image, sends the chooser without text, and opens the feed dialog with empty
 * fields. Continuing clears letters, calls pasarLevel with this level, resets the letter counter
 * and opens SaladeJuego. Sharing works as on the final screen: an installed Twitter client gets a
 * chooser, and Facebook authorizes before posting, with onActivityResult finishing the login.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PasoNivel extends Activity implements View.OnClickListener{
	/**
	 * Read from the "level" extra with default 1; 1 matches none of the milestone branches below.
	 */
	int level;
	ImageView img;
	BaseDatos bd;
	/**
	 * App id given to each Facebook instance created in onClick.
	 */
	private static String ID_FB = "YOUR_FACEBOOK_APP_ID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paso_nivel);
		
		Intent i=getIntent();
		level=i.getIntExtra("level", 1);
		
		img=(ImageView)findViewById(R.id.ivicononivel);
		
		Button pasarlevel=(Button)findViewById(R.id.btsig);
		Button twitter=(Button)findViewById(R.id.bttwitter);
		Button facebook=(Button)findViewById(R.id.btfacebook);
		
		twitter.setOnClickListener(this);
		facebook.setOnClickListener(this);
		pasarlevel.setOnClickListener(this);
		
		// Example: level 60 shows icono_estudiante; level 45 matches no branch, so the ImageView
		// keeps whatever the layout set.
		if(level==10){
			img.setImageResource(R.drawable.icono_preescolar);
		}else if(level==30){
			img.setImageResource(R.drawable.icono_colegial);
		}else if(level==60){
			img.setImageResource(R.drawable.icono_estudiante);
		}else if(level==90){
			img.setImageResource(R.drawable.icono_graduado);
		}else if(level==120){
			img.setImageResource(R.drawable.icono_doctor);
		}else if(level==180){
			img.setImageResource(R.drawable.icono_friki);
		}else if(level==280){
			img.setImageResource(R.drawable.icono_gafapasta);
		}else if(level==400){
			img.setImageResource(R.drawable.icono_einstein);
		}
		
	}
	/**
	 * The empty body disables the back key, so the player leaves only through the next button or a
	 * share action.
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
		case R.id.btfacebook:
			// Each tap replaces the field read later by mensaje_En_El_Muro and onActivityResult.
			facebook= new Facebook(ID_FB);
	        new AsyncFacebookRunner(facebook);
			// Authorization, and the post started from its onComplete, run only when there is no
			// valid session.
			if (!facebook.isSessionValid()) { // El usuario no ha accedido todavía
				 // Empty permission array; the result comes back through onActivityResult, which
				 // forwards it to authorizeCallback.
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
		case R.id.btsig:
			// Order matters to the caller: letters are cleared, pasarLevel receives this screen's
			// level, then the letter counter is reset before SaladeJuego starts. finish is not
			// called, so this activity stays on the back stack.
			bd=new BaseDatos(this);
			bd.limpiarLetras();
			bd.pasarLevel(level);
			bd.resetearContadorLetras();
			Intent nuevolevel=new Intent(this,SaladeJuego.class);
			startActivity(nuevolevel);
			break;
			
		case R.id.bttwitter:
			Intent shareIntent=findTwitterClient();
			// When no listed client is installed, the tap does nothing.
			if (shareIntent == null) {
				break;
			}
            // This chain, the icon chain in onCreate and the one in mensaje_En_El_Muro must list
            // the same levels, so adding a rank means editing all three. Example: level 280 sends
            // the Gafapasta text; any unlisted level reaches the chooser with no EXTRA_TEXT.
            if(level==10){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Bien!, He subido a nivel Preescolar en ¿Qué es? https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==30){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Estupendo!, Ya soy nivel Colegial en ¿Qué es? https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==60){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Fantástico!, ahora mi nivel en ¿Que és? es Estudiante, ¿puedes superarme? https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==90){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Ja!, ya soy Graduado en ¿Que és?, ¡supérame si puedes! https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==120){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "A partir de ahora llamádme Doctor en ¿Que és?, ¡No podrás superarme! https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==180){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Espectacular!, soy todo un Friki de ¿Que és?, ¿te atreves a intentar superarme? https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==280){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Yeah!, soy un Gafapasta en ¿Que és?, ¡adorádme simples mortales! https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }else if(level==400){
            	shareIntent.putExtra(Intent.EXTRA_TEXT, "Soy un todopoderoso Einstein en ¿Que és?, ¡soy simplemente insuperable! https://play.google.com/store/apps/details?id=com.ixmelio.quees");
            }
            // The chooser wraps the package-targeted intent, so the user confirms the target.
            startActivity(Intent.createChooser(shareIntent, "Share"));
            break;
		default:
			break;
		}
		
	}
	/**
	 * Returns an ACTION_SEND text intent bound to the first installed package that matches, or
	 * null. The outer loop goes through the preferred names in order and the inner one through the
	 * resolved activities, so array order wins over resolver order. A prefix match with startsWith
	 * also accepts longer package names that begin with a listed one.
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
	 * Opens the Facebook feed dialog with a name and description chosen by level, all with the
	 * same link; completion goes to SampleDialogListener.
	 */
	private void mensaje_En_El_Muro(){

			// Se pone la imagen en formato png
			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icono_colegial);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		
			baos.toByteArray();
			
			Bundle parameters = new Bundle();
			// Example: level 120 fills the Doctor name and description; an unlisted level leaves
			// the Bundle empty, and the dialog still opens with it.
			if(level==10){
				parameters.putString("name", "Soy Preescolar en ¿Que és?");
		    	parameters.putString("description", "Bien!, He subido a nivel Preescolar en ¿Qué es?");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==30){
		    	parameters.putString("name", "Soy Colegial en ¿Que és?");
		    	parameters.putString("description", "Estupendo!, Ya soy nivel Colegial en ¿Qué es?");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==60){
				parameters.putString("name", "Soy Estudiante en ¿Que és?");
		    	parameters.putString("description", "Fantástico!, ahora mi nivel en ¿Que és? es Estudiante, ¿puedes superarme?");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==90){
				parameters.putString("name", "Soy Graduado en ¿Que és?");
		    	parameters.putString("description", "Ja!, ya soy Graduado en ¿Que és?, ¡supérame si puedes!");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==120){
				parameters.putString("name", "Soy Doctor en ¿Que és?");
		    	parameters.putString("description", "A partir de ahora llamádme Doctor en ¿Que és?, ¡No podrás superarme!");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==180){
				parameters.putString("name", "Soy Friki en ¿Que és?");
		    	parameters.putString("description", "Espectacular!, soy todo un Friki de ¿Que és?, ¿te atreves a intentar superarme?");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==280){
				parameters.putString("name", "Soy Gafapasta en ¿Que és?");
		    	parameters.putString("description", "Yeah!, soy un Gafapasta en ¿Que és?, ¡adorádme simples mortales!");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}else if(level==400){
				parameters.putString("name", "Soy Einstein en ¿Que és?");
		    	parameters.putString("description", "Soy un todopoderoso Einstein en ¿Que és?, ¡soy simplemente insuperable!");
		    	parameters.putString("link", "http://goo.gl/hiNM4a");
			}
			facebook.dialog(this, "feed", parameters, new SampleDialogListener());   
	}

	/**
	 * Overrides only onComplete to show "Enviado"; failures and cancel use BaseDialogListener's
	 * handling.
	 */
	public class SampleDialogListener extends BaseDialogListener { 
		 
	    @Override 
	    public void onComplete(Bundle values) {
	    	Toast mensaje=Toast.makeText(getApplicationContext(), "Enviado",Toast.LENGTH_SHORT);
			mensaje.show();
	    	} 
	}
	/**
	 * Null until the Facebook button is tapped.
	 */
	private Facebook facebook;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // Callback al recibir la respuesta de la app FB
        super.onActivityResult(requestCode, resultCode, data);
        // Completes a login that authorize started in onClick, which then calls the DialogListener
        // registered there.
        facebook.authorizeCallback(requestCode, resultCode, data);
    }
}
