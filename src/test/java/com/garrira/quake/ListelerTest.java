/*
 * Runs one check, listeyiDene, for the onemliler and tarihi lists. It opens each list from the
 * last-earthquakes screen and compares the first row's cells with the expected texts. It then
 * stops the service and comes back through another tab to show that the rows don't depend on a new
 * fetch.
 */
package com.garrira.quake;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The important and historical earthquakes: their rows, and their lists loaded once per run.
 */
@RunWith(RobolectricTestRunner.class)
public class ListelerTest {

	@Test
	public void importantEarthquakesShowTheirRowsAndAreLoadedOncePerRun() throws Exception {
		// The bilgi and return ids are the button-layout ones used on the onemliler and bilgi
		// screens' footbars; tarihi uses navigation ids instead.
		listeyiDene(R.id.onemliDepremlerNavigation, R.id.bilgiButtonLayout, R.id.onemliDepremlerButtonLayout,
				R.id.onemliDepremlerList, R.id.location, "GÖLCÜK (KOCAELİ)", R.id.date, "Tarih: 17.08.1999",
				R.id.canKaybi, "Can kaybı: 17480", R.id.hasarliBina, "Hasarlı Bina: 113000", R.id.hits, "950",
				R.id.siddet, "7.4");
	}

	@Test
	public void historicalEarthquakesShowTheirRowsAndAreLoadedOncePerRun() throws Exception {
		listeyiDene(R.id.tarihiDepremlerNavigation, R.id.bilgiNavigation, R.id.tarihiDepremlerButtonLayout,
				R.id.tarihiDepremlerList, R.id.location, "İSTANBUL", R.id.date, "Tarih: 10.09.1509",
				R.id.comments, "0", R.id.hits, "130", R.id.siddet, "7.2");
	}

	/**
	 * Opens the list from the start and checks its first row; then, with the service gone, leaves for
	 * the info tab and comes back to the same four rows.
	 */
	static void listeyiDene(int sekme, int bilgiSekmesi, int donusSekmesi, int listeId, Object... idVeMetin) throws Exception {
		Activity liste = Uygulama.tikla(Uygulama.sonDepremler(), sekme);
		View satir = Uygulama.satir((ListView) liste.findViewById(listeId), 0);
		// idVeMetin alternates a view id and its expected text, so its length must be even.
		for (int i = 0; i < idVeMetin.length; i += 2) {
			assertEquals(idVeMetin[i + 1], Uygulama.metin(satir, (Integer) idVeMetin[i]));
		}
		// The magnitude text is drawn in the row's own colour, rgb(229, 57, 53) for this first
		// row.
		assertEquals(Color.rgb(229, 57, 53), ((TextView) satir.findViewById(R.id.siddet)).getCurrentTextColor());

		Uygulama.servisKapali();
		liste = Uygulama.tikla(Uygulama.tikla(liste, bilgiSekmesi), donusSekmesi);
		// Row 3 needs at least four rows, and with the service down getList would answer an empty
		// list, so they can only come from the earlier load.
		Uygulama.satir((ListView) liste.findViewById(listeId), 3);
	}
}
