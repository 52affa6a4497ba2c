/*
 * Checks that a new install starts at level 1 with no gold, 5 letters and no letters tried. Also
 * checks that each BaseDatos writer changes only its own column, reading results back through the
 * getters.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatosTest {
	BaseDatos bd=new BaseDatos(RuntimeEnvironment.getApplication());

	@Test
	public void unaInstalacionNuevaEmpiezaDeCero(){
		assertEquals(1, bd.devolverLevel());
		assertEquals(0, bd.devolverOro());
		assertEquals(5, bd.devolverContadorLetras());
		assertEquals("", bd.devolverLetras());
	}

	@Test
	public void cadaMiembroCambiaLoQueDice(){
		// The stored gold comes from the arguments, 2 plus 7, not from the row.
		bd.sumarOro(7, 2);
		assertEquals(9, bd.devolverOro());
		bd.restarOro(9);
		assertEquals(8, bd.devolverOro());

		bd.sumarLetra(5);
		assertEquals(6, bd.devolverContadorLetras());
		bd.restarLetra(6);
		assertEquals(5, bd.devolverContadorLetras());

		bd.guardarLetra("A");
		bd.guardarLetra("Ñ");
		assertEquals("AÑ", bd.devolverLetras());

		bd.pasarLevel(41);
		assertEquals(42, bd.devolverLevel());

		// The resets bring back level 1, the starting letters and an empty string, but leave gold
		// at 8.
		bd.limpiarLetras();
		bd.resetearContadorLevel();
		// Stores 4, so resetearContadorLetras has a changed value to put back.
		bd.restarLetra(5);
		bd.resetearContadorLetras();
		assertEquals("", bd.devolverLetras());
		assertEquals(1, bd.devolverLevel());
		assertEquals(5, bd.devolverContadorLetras());
		assertEquals("el oro no se toca", 8, bd.devolverOro());
	}
}
