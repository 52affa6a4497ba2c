/*
 * Opens NoVocal the way the game does, by trying a letter with none left. Tapjoy points are
 * expected to turn into gold exactly once. The positive dialog button is expected to spend one
 * gold for one letter and close the screen. With no gold, or with the negative button, nothing
 * changes.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.mancuzian.quees.R;
import com.tapjoy.TapjoyConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NoVocalTest {
	BaseDatos bd=new BaseDatos(RuntimeEnvironment.getApplication());
	ActivityController<SaladeJuego> juego;

	/** SaladeJuego with no letters left opens NoVocal when a letter is tried. */
	@Before
	public void sinLetras(){
		// Stores 0 letters before the game screen opens, so the first letter tried goes to
		// NoVocal.
		bd.restarLetra(1);
		// setup() runs SaladeJuego.onCreate, which connects Tapjoy, so getTapjoyConnectInstance
		// returns an instance in these tests.
		juego=Robolectric.buildActivity(SaladeJuego.class).setup();
	}

	ActivityController<NoVocal> abrir(){
		// With 0 letters left, onClick stores nothing and only starts NoVocal.
		SaladeJuegoTest.probar(juego.get(), "e");
		Intent novocal=shadowOf(juego.get()).getNextStartedActivity();
		// NoVocal is built from the intent the game started, which carries letrasactual 0.
		return Robolectric.buildActivity(NoVocal.class, novocal).setup();
	}

	static void pulsar(int boton){
		((AlertDialog)ShadowAlertDialog.getLatestDialog()).getButton(boton).performClick();
		// Running the main looper's queued work lets the click's effects land before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void comprarUnaLetraConOro(){
		// Two points are credited before NoVocal opens and converts them.
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(2);
		ActivityController<NoVocal> controlador=abrir();
		assertEquals(2, bd.devolverOro());
		// A second resume must not add the points again.
		controlador.pause().resume();
		assertEquals("los puntos se convierten en oro una vez", 2, bd.devolverOro());

		pulsar(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, bd.devolverOro());
		assertEquals(1, bd.devolverContadorLetras());
		assertTrue(controlador.get().isFinishing());

		// SaladeJuego re-reads the count in onResume, so it shows the bought letter.
		juego.pause().resume();
		assertEquals("Letras: 1", SaladeJuegoTest.texto(juego.get(), R.id.tvletras));
	}

	@Test
	public void sinOroNoSeCompraNada(){
		NoVocal novocal=abrir().get();
		pulsar(DialogInterface.BUTTON_POSITIVE);
		assertFalse(novocal.isFinishing());
		assertEquals(0, bd.devolverOro());
		assertEquals(0, bd.devolverContadorLetras());
	}

	@Test
	public void noYCerrar(){
		// Gives 3 gold, so nothing is bought only because the negative button is pressed.
		bd.sumarOro(3, 0);
		NoVocal novocal=abrir().get();
		pulsar(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(novocal.isFinishing());
		assertEquals(3, bd.devolverOro());
		assertEquals(0, bd.devolverContadorLetras());
		novocal.findViewById(R.id.btcerrarnovocal).performClick();
		assertTrue(novocal.isFinishing());
	}
}
