/*
 * An activity that offers the player one extra letter for gold, and tops up stored gold from the
 * Tapjoy point balance. onCreate reads the current letter count from the launching intent, opens
 * BaseDatos, shows a yes/no dialog and starts an asynchronous Tapjoy connection. A successful
 * connection installs an earned-points listener that only sets a flag. Each resume asks Tapjoy for
 * the balance; a positive total is added to the stored gold and the same amount is then spent on
 * Tapjoy. A confirmed "yes" with gold above zero updates gold and letters and closes the screen,
 * and the close button also finishes it.
 */
package com.ixmelio.quees;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

public class NoVocal extends Activity implements View.OnClickListener{
	/**
	 * Database helper; onResume replaces it with a fresh instance, and that instance is the one
	 * the dialog and the points callback use.
	 */
	BaseDatos bd;
	/**
	 * Letter count sent by the caller under "letrasactual", defaulting to 0; it is passed
	 * unchanged to sumarLetra when gold is spent.
	 */
	int letrasactual;
	 /**
	  * Set by the earned-points listener and reset in the balance callback; no branch reads it to
	  * decide anything.
	  */
	 boolean earnedPoints = false;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_no_vocal);
		
		Intent i=getIntent();
		letrasactual=i.getIntExtra("letrasactual", 0);
		
		Button cerrar=(Button)findViewById(R.id.btcerrarnovocal);
		
		bd=new BaseDatos(this);
		
		cerrar.setOnClickListener(this);
		
		// Both buttons share dialogClickListener, which tells them apart by the which argument.
		new AlertDialog.Builder(this).setMessage("¿Gastar un oro en una letra más?")
			.setPositiveButton("Sí", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
		
        // Tapjoy connect.
        Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        connectFlags.put("enable_logging", "true");
        // The result arrives later through the notifier, which routes it to onConnectSuccess or
        // onConnectFail.
        TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", connectFlags, new TapjoyConnectNotifier()
                {
	                public void connectSuccess(){
	                        onConnectSuccess();
	                }
	                public void connectFail(){
	                        onConnectFail();
	                }
                });
        
	}
    public void onConnectSuccess(){
    	// Registered only once the connection has succeeded, because it needs the connected
    	// instance.
    	TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier()
        {
                public void earnedTapPoints(int amount)
                {
                        // Receives notification whenever the user has earned Tap Points in the app.
                        earnedPoints = true;
                }       
        });
    }
    public void onConnectFail(){
    	
    }
    
    
    /**
     * An empty body swallows the back key, so this screen closes only through the close button or
     * a confirmed purchase.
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
             //The following call resumes the Tapjoy app.
            TapjoyConnect.getTapjoyConnectInstance().appResume();
            
			// Reopened on every resume, replacing the instance from onCreate.
			bd=new BaseDatos(this);
			
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier(){
	            public void getUpdatePoints(String currencyName, int pointTotal){
	                    if (earnedPoints == true){
	                            earnedPoints = false;
	                    }
	                    //Comprobación con los puntos obtenidos
	                    if(pointTotal>0){
	                        	int oroactual=bd.devolverOro();
	                        	bd.sumarOro(pointTotal, oroactual);
	                        	
	                            // Spends exactly the total just credited; both response callbacks
	                            // are empty, so their outcome is ignored.
	                            TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new TapjoySpendPointsNotifier(){
	                            		public void getSpendPointsResponse(String currencyName, int pointTotal) {
	                            		}
	                            		public void getSpendPointsResponseFailed(String error) {
	                            		}
	                                });
	                    }
	            }

	            public void getUpdatePointsFailed(String error) {
	            }
	    });
            
            
             super.onResume();
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btcerrarnovocal:
			finish();
			break;
		default:
			break;
		}
	}
	
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	        	int oroactual=bd.devolverOro();
	        	// With gold at zero or below nothing is written and the activity stays open after
	        	// the dialog closes.
	        	if(oroactual>0){
	        		bd.restarOro(oroactual);
	        		bd.sumarLetra(letrasactual);
	        		finish();
	        	}
	            
	            break;

	        // "No" only closes the dialog; the activity stays until the close button is pressed.
	        case DialogInterface.BUTTON_NEGATIVE:
	            
	            break;
	        }
	    }
	};
}
