/*
 * Plays SaladeJuego against BaseDatos and checks: the panel layout and letter reveal, losing a
 * letter on a miss, empty input, running out of letters, passing a level, and finishing the last
 * phrase. resolverMenos stores all of a phrase's letters but one, so a single try completes the
 * panel.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mancuzian.quees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaladeJuegoTest {
	BaseDatos bd=new BaseDatos(RuntimeEnvironment.getApplication());

	/**
	 * setup() runs onCreate, onStart and onResume, so the panel and count are already shown.
	 */
	static SaladeJuego abrir(){
		return Robolectric.buildActivity(SaladeJuego.class).setup().get();
	}

	/**
	 * onClick uppercases the input, so lowercase letters match the phrase.
	 */
	static void probar(SaladeJuego juego, String letra){
		((EditText)juego.findViewById(R.id.etletra)).setText(letra);
		juego.findViewById(R.id.btprobar).performClick();
	}

	static String texto(SaladeJuego juego, int id){
		return ((TextView)juego.findViewById(id)).getText().toString();
	}

	/** Stores every letter of the phrase of this level but the given one. */
	void resolverMenos(int level, char queda){
		String frase=new RellenoFrases().rellenoArray().get(level-1).getFrase();
		// Keeps only A to Z and Ñ, then drops the letter that is left out. For phrase 500 without
		// 'Ñ' this stores "MAANASERAOTRODIA".
		bd.guardarLetra(frase.replaceAll("[^A-ZÑ]", "").replace(String.valueOf(queda), ""));
	}

	@Test
	public void jugarUnPanel(){
		SaladeJuego juego=abrir();
		assertEquals("REFRÁN POPULAR", texto(juego, R.id.tvtitulo));
		// Phrase 1 is cut every 16 characters into three lines, the last one shorter. Spaces stay,
		// and each untried letter shows as _.
		assertEquals("    ________    \n  ___ ____ ___  \n    _________", texto(juego, R.id.tvpanel));

		probar(juego, "a");
		// A is in the phrase, so each A appears and the count stays at 5.
		assertEquals("    ______A_    \n  _A_ ___A _A_  \n    _____A__A", texto(juego, R.id.tvpanel));
		assertEquals("Letras: 5", texto(juego, R.id.tvletras));
		assertEquals("", texto(juego, R.id.etletra));

		// X is not in the phrase: it is stored anyway, and the count drops from 5 to 4.
		probar(juego, "x");
		assertEquals("Letras: 4", texto(juego, R.id.tvletras));
		assertEquals(4, bd.devolverContadorLetras());
		assertEquals("AX", bd.devolverLetras());
	}

	@Test
	public void campoVacioSoloAvisa(){
		SaladeJuego juego=abrir();
		// Empty input only shows a toast. Nothing is stored and no screen starts.
		probar(juego, "");
		assertEquals("Escribe una letra", ShadowToast.getTextOfLatestToast());
		assertEquals("", bd.devolverLetras());
		assertEquals(5, bd.devolverContadorLetras());
		assertNull(shadowOf(juego).getNextStartedActivity());
	}

	@Test
	public void sinLetrasAbreNoVocal(){
		bd.restarLetra(1);
		SaladeJuego juego=abrir();
		probar(juego, "e");
		Intent novocal=shadowOf(juego).getNextStartedActivity();
		assertEquals(NoVocal.class.getName(), novocal.getComponent().getClassName());
		assertEquals(0, novocal.getIntExtra("letrasactual", -1));
		// onClick returns before guardarLetra, so the E is not stored.
		assertEquals("", bd.devolverLetras());
	}

	@Test
	public void pasarUnNivel(){
		// Every letter of phrase 1 but Z is stored, so trying z removes the last _.
		resolverMenos(1, 'Z');
		SaladeJuego juego=abrir();
		probar(juego, "z");
		Intent paso=shadowOf(juego).getNextStartedActivity();
		assertEquals(PasoNivel.class.getName(), paso.getComponent().getClassName());
		// The extra is the number of the solved phrase, 1, not the next level.
		assertEquals(1, paso.getIntExtra("level", 0));
		assertTrue(juego.isFinishing());

		PasoNivel pantalla=Robolectric.buildActivity(PasoNivel.class, paso).setup().get();
		// The next button is expected to store level 2 and reset the letters and their count.
		pantalla.findViewById(R.id.btsig).performClick();
		assertEquals(SaladeJuego.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, bd.devolverLevel());
		assertEquals("", bd.devolverLetras());
		assertEquals(5, bd.devolverContadorLetras());
		// A fresh game screen reads level 2 and shows the title of phrase 2.
		assertEquals("COMIDA ESPAÑOLA", texto(abrir(), R.id.tvtitulo));
	}

	@Test
	public void terminarElJuegoYEmpezarOtraVez(){
		// Stores level 500. The phrase's number then equals the list size, so solving it opens
		// PantallaFinal.
		bd.pasarLevel(499);
		resolverMenos(500, 'Ñ');
		// Leaves 1 letter. The try still goes ahead, since only 0 opens NoVocal.
		bd.restarLetra(2);
		SaladeJuego juego=abrir();
		probar(juego, "ñ");
		Intent fin=shadowOf(juego).getNextStartedActivity();
		assertEquals(PantallaFinal.class.getName(), fin.getComponent().getClassName());

		PantallaFinal pantalla=Robolectric.buildActivity(PantallaFinal.class, fin).setup().get();
		pantalla.findViewById(R.id.btsig).performClick();
		assertEquals(SaladeJuego.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, bd.devolverLevel());
		// vueltas has no getter, so it is read with a query. One finished round is expected.
		assertEquals(1, DatabaseUtils.longForQuery(bd.getReadableDatabase(), "SELECT vueltas FROM partida", null));
		assertEquals("", bd.devolverLetras());
		assertEquals(5, bd.devolverContadorLetras());
		assertEquals("REFRÁN POPULAR", texto(abrir(), R.id.tvtitulo));
	}
}
