/*
 * Checks the level-passed screen. A rank level should show an icon and share text, and another
 * level neither. It also checks the Twitter chooser it starts, the case with no Twitter client,
 * and the Facebook post. The static helpers are reused by PantallaFinalTest.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;

import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasoNivelTest {

	@Before
	public void conectarTapjoy(){
		// SaladeJuego, the first screen, connects to Tapjoy before any other screen opens.
		TapjoyConnect.requestTapjoyConnect(RuntimeEnvironment.getApplication(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	}

	/**
	 * The "level" extra carries the number of the phrase just solved, as SaladeJuego sends it.
	 */
	static PasoNivel abrir(int level){
		Intent i=new Intent(RuntimeEnvironment.getApplication(), PasoNivel.class).putExtra("level", level);
		return Robolectric.buildActivity(PasoNivel.class, i).setup().get();
	}

	/**
	 * Registers, in Robolectric's package manager, an activity in the Twitter package that accepts
	 * ACTION_SEND with text/plain. A lookup for a Twitter client then finds it.
	 */
	static void instalarTwitter(){
		ComponentName cliente=new ComponentName("com.twitter.android", "com.twitter.android.Compartir");
		IntentFilter filtro=new IntentFilter(Intent.ACTION_SEND);
		filtro.addCategory(Intent.CATEGORY_DEFAULT);
		try{
			filtro.addDataType("text/plain");
		}catch(IntentFilter.MalformedMimeTypeException e){
			// The type is a fixed literal. Wrapping the checked exception keeps the helper's
			// signature free of it.
			throw new AssertionError(e);
		}
		// The activity is added first, and its filter is attached after.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cliente);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cliente, filtro);
	}

	/** The text in the chooser that a Twitter button opens, or null when it opens nothing. */
	static String textoCompartido(Activity pantalla, int boton){
		pantalla.findViewById(boton).performClick();
		// Takes the next recorded start, or null when the click started nothing.
		Intent chooser=shadowOf(pantalla).getNextStartedActivity();
		if(chooser==null){
			return null;
		}
		// The screen is expected to wrap a SEND intent, aimed at the Twitter package, inside a
		// chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent compartir=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertEquals("com.twitter.android", compartir.getPackage());
		return compartir.getStringExtra(Intent.EXTRA_TEXT);
	}

	static ImageView icono(PasoNivel pantalla){
		return (ImageView)pantalla.findViewById(R.id.ivicononivel);
	}

	@Test
	public void unNivelDeRangoTieneIconoYTextoEnTwitter(){
		instalarTwitter();
		// Level 30 is expected to be the Colegial rank.
		PasoNivel pantalla=abrir(30);
		// getCreatedFromResId tells which resource the shown drawable came from.
		assertEquals(R.drawable.icono_colegial, shadowOf(icono(pantalla).getDrawable()).getCreatedFromResId());
		assertEquals("Estupendo!, Ya soy nivel Colegial en ¿Qué es? https://play.google.com/store/apps/details?id=com.ixmelio.quees",
				textoCompartido(pantalla, R.id.bttwitter));
	}

	@Test
	public void otroNivelNoTieneIconoNiTexto(){
		instalarTwitter();
		// Level 11 is expected to have no rank: no icon, and a SEND intent with no text extra.
		PasoNivel pantalla=abrir(11);
		assertNull(icono(pantalla).getDrawable());
		pantalla.findViewById(R.id.bttwitter).performClick();
		Intent compartir=shadowOf(pantalla).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertFalse(compartir.hasExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sinClienteDeTwitterNoHaceNada(){
		// instalarTwitter is not called here, so no client matches and the click starts nothing.
		assertNull(textoCompartido(abrir(30), R.id.bttwitter));
	}

	@Test
	public void compartirRangoEnFacebook(){
		abrir(30).findViewById(R.id.btfacebook).performClick();
		assertTrue(ShadowToast.showedToast("Has iniciado la sesion correctamente."));
		assertEquals("Enviado", ShadowToast.getTextOfLatestToast());
		String log=ShadowLog.getLogsForTag("Facebook").toString();
		assertTrue(log, log.contains("name: Soy Colegial en ¿Que és?"));
		assertTrue(log, log.contains("description: Estupendo!, Ya soy nivel Colegial en ¿Qué es?"));
		// The post is also expected to carry a link parameter.
		assertTrue(log, log.contains("link: http://goo.gl/hiNM4a"));
	}
}
