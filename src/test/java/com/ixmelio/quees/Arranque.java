package com.ixmelio.quees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mancuzian.quees.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Android, here Robolectric, opens the manifest's launcher screen, and this
 * prints what it shows. Run it with mvn -q test -Dtest=Arranque.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	@Test
	public void arrancar() throws Exception {
		Context context=RuntimeEnvironment.getApplication();
		Intent inicio=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> pantalla=Class.forName(inicio.getComponent().getClassName()).asSubclass(Activity.class);
		Activity juego=Robolectric.buildActivity(pantalla, inicio).setup().get();
		System.out.println(((TextView)juego.findViewById(R.id.tvtitulo)).getText());
		System.out.println(((TextView)juego.findViewById(R.id.tvpanel)).getText());
		System.out.println(((TextView)juego.findViewById(R.id.tvletras)).getText());
	}
}
