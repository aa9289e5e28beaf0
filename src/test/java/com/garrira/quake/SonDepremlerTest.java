/*
 * Robolectric tests of the last-earthquakes screen, each on a fresh activity opened through the
 * splash against the local DepremSunucusu, whose data file fixes every expected text, count and
 * order. sec picks spinner items by their text and calls sorgula, which clicks the query button
 * and waits until the list holds a new adapter; siddetler then reads the magnitude column in list
 * order.
 */
package com.garrira.quake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrira.quake.service.DepremService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class SonDepremlerTest {

	SonDepremlerActivity_ ekran;
	ListView liste;

	@Before
	public void baslat() throws Exception {
		ekran = Uygulama.sonDepremler();
		liste = (ListView) ekran.findViewById(R.id.sonDepremlerList);
	}

	@Test
	public void showsTheLastEarthquakesNewestFirst() {
		View satir = Uygulama.satir(liste, 0);
		assertEquals("SINDIRGI (BALIKESİR)", Uygulama.metin(satir, R.id.location));
		assertEquals("2026.12.15 08:14:02 , Derinlik: 7.0 km.", Uygulama.metin(satir, R.id.dateAndDepth));
		assertEquals("12", Uygulama.metin(satir, R.id.hits));
		assertEquals("3.2", Uygulama.metin(satir, R.id.siddet));
		assertEquals(Color.rgb(255, 214, 0), ((TextView) satir.findViewById(R.id.siddet)).getCurrentTextColor());
		assertEquals(12, liste.getCount());
		// Counted off the main thread because the ProxySelector that Uygulama installs throws
		// NetworkOnMainThreadException there; join waits for the count before it is compared with
		// the row at position 8.
		int yorumlar = CompletableFuture.supplyAsync(() -> DepremService.getCommentsOfEarthquake("9", "son").size()).join();
		assertEquals(String.valueOf(yorumlar), Uygulama.metin(Uygulama.satir(liste, 8), R.id.comments));
	}

	@Test
	public void detayliSorguShowsAndHidesTheForm() {
		Button buton = (Button) ekran.findViewById(R.id.detayliSorguButton);
		View form = ekran.findViewById(R.id.detayliSorguLayout);
		buton.performClick();
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals("kapat", buton.getText().toString());
		buton.performClick();
		assertEquals(View.GONE, form.getVisibility());
		assertEquals("detaylı sorgu", buton.getText().toString());
	}

	@Test
	public void sorgulaFiltersSortsAndCutsAndSifirlaResets() {
		// Waits for the first load so that sorgula's adapter check can't mistake that load for a
		// query's answer.
		Uygulama.satir(liste, 0);
		ekran.findViewById(R.id.detayliSorguButton).performClick();

		// Worked case: "Balıkesir" upper-cased with the Turkish locale gives "(BALIKESİR)", which
		// rows such as "SINDIRGI (BALIKESİR)" contain; the two matches sorted by magnitude
		// ascending give 3.2 then 5.1, well under the cut of 50.
		sec(R.id.sehir, "Balıkesir", R.id.tarihSiddetDerinlik, "Şiddet", R.id.azalanArtan, "Artan", R.id.sonucSayisi, "50");
		assertEquals(List.of("3.2", "5.1"), siddetler());

		// Sorted by depth, deepest first, and cut to 5, so the magnitudes come out in no order of
		// their own.
		sec(R.id.sehir, "Tüm Şehirler", R.id.tarihSiddetDerinlik, "Derinlik", R.id.azalanArtan, "Azalan", R.id.sonucSayisi, "5");
		assertEquals(List.of("4.1", "3.0", "2.3", "4.6", "3.7"), siddetler());

		ekran.findViewById(R.id.sifirlaButton).performClick();
		for (int id : new int[] { R.id.sehir, R.id.tarihSiddetDerinlik, R.id.azalanArtan, R.id.sonucSayisi }) {
			assertEquals(0, ((Spinner) ekran.findViewById(id)).getSelectedItemPosition());
		}
		sorgula();
		assertEquals(12, liste.getCount());
		assertEquals("3.2", siddetler().get(0));
	}

	/**
	 * Arguments alternate a view id and an item text; an unmatched text leaves that spinner as it
	 * was, and the query runs once after all the picks.
	 */
	void sec(Object... idVeSecim) {
		for (int i = 0; i < idVeSecim.length; i += 2) {
			Spinner spinner = (Spinner) ekran.findViewById((Integer) idVeSecim[i]);
			for (int j = 0; j < spinner.getCount(); j++) {
				if (spinner.getItemAtPosition(j).equals(idVeSecim[i + 1])) {
					spinner.setSelection(j);
				}
			}
		}
		sorgula();
	}

	void sorgula() {
		// Lets the selections made by setSelection be handled before the click.
		shadowOf(Looper.getMainLooper()).idle();
		Object onceki = liste.getAdapter();
		ekran.findViewById(R.id.sorgulaButton).performClick();
		// Needs each query to set a new adapter; otherwise bekle fails after 10 s.
		Uygulama.bekle(() -> liste.getAdapter() != onceki);
	}

	List<String> siddetler() {
		List<String> siddetler = new ArrayList<String>();
		for (int i = 0; i < liste.getCount(); i++) {
			siddetler.add(Uygulama.metin(Uygulama.satir(liste, i), R.id.siddet));
		}
		return siddetler;
	}
}
