/*
 * Makes no assertions: it serves the sample data on the port that deprem.serviceUrl names, so the
 * app's requests reach it. It then walks from the splash to the last-earthquakes list and prints
 * each row's magnitude, location, date and depth, comment count and hits, separated by bars.
 */
package com.garrira.quake;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;

import servis.DepremSunucusu;

/**
 * The README's start: the stand-in service with the sample data on the loopback port that
 * -Ddeprem.serviceUrl names, the app started under Robolectric from its launcher activity, and the
 * rows the last-earthquakes screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Baslat {

	@Test
	public void baslat() throws Exception {
		// The property must hold a URL with an explicit port; unset, new URL(null) throws
		// MalformedURLException.
		int port = new URL(System.getProperty("deprem.serviceUrl")).getPort();
		new DepremSunucusu(new File("stubs/deprem-verisi.json")).baslat(port);

		Activity sonDepremler = Uygulama.ac(Uygulama.splashSonrasi(Uygulama.baslat()));
		ListView liste = (ListView) sonDepremler.findViewById(R.id.sonDepremlerList);
		// Row 0 is fetched before the count is read, so the printed count is taken after the list
		// has rows.
		Uygulama.satir(liste, 0);
		System.out.println(sonDepremler.getClass().getSimpleName() + ": " + liste.getCount() + " deprem");
		for (int i = 0; i < liste.getCount(); i++) {
			StringBuilder satir = new StringBuilder();
			for (int id : new int[] { R.id.siddet, R.id.location, R.id.dateAndDepth, R.id.comments, R.id.hits }) {
				satir.append(((TextView) Uygulama.satir(liste, i).findViewById(id)).getText()).append(" | ");
			}
			System.out.println(satir);
		}
	}
}
