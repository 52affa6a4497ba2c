/*
 * Checks the final screen's two share buttons. The Twitter button should open a chooser carrying
 * the text. The Facebook button should sign in, post, and write the post's fields to the log under
 * the Facebook tag.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class PantallaFinalTest {
	PantallaFinal pantalla;

	@Before
	public void abrir(){
		// The screen is opened directly, so Tapjoy is connected here, as SaladeJuego does first in
		// the app.
		TapjoyConnect.requestTapjoyConnect(RuntimeEnvironment.getApplication(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		pantalla=Robolectric.buildActivity(PantallaFinal.class).setup().get();
	}

	@Test
	public void compartirFinalEnTwitter(){
		// Without a registered Twitter client, the button starts no chooser.
		PasoNivelTest.instalarTwitter();
		assertEquals("Me he Coronado en ¿Qué es? https://play.google.com/store/apps/details?id=com.ixmelio.quees",
				PasoNivelTest.textoCompartido(pantalla, R.id.bttwitt));
	}

	@Test
	public void compartirFinalEnFacebook(){
		pantalla.findViewById(R.id.btface).performClick();
		// Signing in finishes at once, so its toast comes before the post's "Enviado".
		assertTrue(ShadowToast.showedToast("Has iniciado la sesion correctamente."));
		assertEquals("Enviado", ShadowToast.getTextOfLatestToast());
		// Each dialog parameter is logged as "key: value", so the checks search the log text.
		String log=ShadowLog.getLogsForTag("Facebook").toString();
		assertTrue(log, log.contains("name: Me he Coronado en ¿Qué es?"));
		assertTrue(log, log.contains("description: He superado todos los paneles de ¿Qué es? y tú ¿puedes hacerlo?"));
	}
}
