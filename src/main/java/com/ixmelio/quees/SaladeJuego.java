package com.ixmelio.quees;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;

/**
 * Game screen and the app's start. It shows the phrase of the stored level as a panel of
 * 16-character lines and reveals each letter tried that the phrase has.
 */
public class SaladeJuego extends Activity implements View.OnClickListener{
	BaseDatos bd;
	ArrayList<Frase> listaFrases;
	Frase frase;
	TextView panel;
	TextView letras;
	EditText letra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_salade_juego);
		
		bd=new BaseDatos(this);
		listaFrases=new RellenoFrases().rellenoArray();
		// Entry i of the list is phrase number i+1.
		frase=listaFrases.get(bd.devolverLevel()-1);
		
		TextView titulo=(TextView)findViewById(R.id.tvtitulo);
		titulo.setText(frase.getTitulo());
		panel=(TextView)findViewById(R.id.tvpanel);
		letras=(TextView)findViewById(R.id.tvletras);
		letra=(EditText)findViewById(R.id.etletra);
		Button probar=(Button)findViewById(R.id.btprobar);
		probar.setOnClickListener(this);
		
		// Every screen pauses and resumes this instance, so it is made here, on the first screen.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TapjoyConnect.getTapjoyConnectInstance().appPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TapjoyConnect.getTapjoyConnectInstance().appResume();
		// Shown again here, so the count is right when NoVocal closes.
		mostrar();
	}
	
	private void mostrar(){
		letras.setText("Letras: "+bd.devolverContadorLetras());
		panel.setText(textoPanel());
	}
	
	/**
	 * The phrase with every letter not yet tried as _, cut into its 16-character lines.
	 */
	private String textoPanel(){
		String probadas=bd.devolverLetras();
		String texto=frase.getFrase();
		StringBuilder lineas=new StringBuilder();
		for(int i=0;i<texto.length();i++){
			if(i>0 && i%16==0){
				lineas.append('\n');
			}
			char c=texto.charAt(i);
			lineas.append(Character.isLetter(c) && probadas.indexOf(c)<0 ? '_' : c);
		}
		return lineas.toString();
	}
	
	@Override
	public void onClick(View v) {
		String probada=letra.getText().toString().toUpperCase();
		if(probada.length()==0){
			Toast.makeText(getApplicationContext(), "Escribe una letra", Toast.LENGTH_SHORT).show();
			return;
		}
		int letrasactual=bd.devolverContadorLetras();
		if(letrasactual==0){
			Intent novocal=new Intent(this,NoVocal.class);
			novocal.putExtra("letrasactual", letrasactual);
			startActivity(novocal);
			return;
		}
		bd.guardarLetra(probada);
		if(frase.getFrase().indexOf(probada)<0){
			bd.restarLetra(letrasactual);
		}
		letra.setText("");
		mostrar();
		
		if(panel.getText().toString().indexOf('_')<0){
			if(frase.getNumero()==listaFrases.size()){
				startActivity(new Intent(this,PantallaFinal.class));
			}else{
				Intent pasonivel=new Intent(this,PasoNivel.class);
				pasonivel.putExtra("level", frase.getNumero());
				startActivity(pasonivel);
			}
			finish();
		}
	}
}
