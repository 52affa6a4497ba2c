/*
 * Checks that RellenoFrases gives 500 phrases whose numbers match their list positions plus one.
 * SaladeJuego depends on this when it reads entry level-1.
 */
package com.ixmelio.quees;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class RellenoFrasesTest {

	@Test
	public void quinientasFrasesNumeradasEnOrden(){
		ArrayList<Frase> lista=new RellenoFrases().rellenoArray();
		assertEquals(500, lista.size());
		for(int i=0;i<lista.size();i++){
			assertEquals(i+1, lista.get(i).getNumero());
		}
		assertEquals("REFRÁN POPULAR", lista.get(0).getTitulo());
		assertEquals("     MAÑANA           SERA          OTRO DIA", lista.get(499).getFrase());
	}
}
