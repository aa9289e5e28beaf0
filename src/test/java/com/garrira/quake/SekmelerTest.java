/*
 * A parameterized test over nine screens, each reached from the app's start by ac: list screens by
 * their tab, BilgiWeb by way of bilgi's first button, and the three detail screens by tapping row
 * 0. For each screen it checks the selected tab's background and, where reklamli is set, the
 * single AdView in adsLayout. It also checks that every other footbar tab starts the matching
 * Activity_ on a cleared top while the screen finishes. Each target class name is derived from the
 * tab id's resource name.
 */
package com.garrira.quake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Every screen, reached from the app's start: its own tab highlighted, its ad banner, and each of its
 * footbar's tabs opening that main screen on a cleared top while it finishes.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SekmelerTest {

	/**
	 * Footbars with a Navigation area and a NavigationButton per tab; both are clicked, and both
	 * must open the same screen.
	 */
	static final int[] NAVIGATION = { R.id.sonDepremlerNavigation, R.id.sonDepremlerNavigationButton,
			R.id.onemliDepremlerNavigation, R.id.onemliDepremlerNavigationButton, R.id.tarihiDepremlerNavigation,
			R.id.tarihiDepremlerNavigationButton, R.id.bilgiNavigation, R.id.bilgiNavigationButton,
			R.id.digerNavigation, R.id.digerNavigationButton };
	/**
	 * Footbars with one ButtonLayout per tab.
	 */
	static final int[] BUTTON_LAYOUT = { R.id.sonDepremlerButtonLayout, R.id.onemliDepremlerButtonLayout,
			R.id.tarihiDepremlerButtonLayout, R.id.bilgiButtonLayout, R.id.digerButtonLayout };

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> ekranlar() {
		return Arrays.asList(new Object[][] {
			{ "SonDepremler", R.id.sonButtonLayout, true, NAVIGATION },
			{ "TarihiDepremler", R.id.tarihiButtonLayout, true, NAVIGATION },
			{ "OnemliDepremler", R.id.onemliButtonLayout, true, BUTTON_LAYOUT },
			{ "Bilgi", R.id.bilgiButtonLayout, true, BUTTON_LAYOUT },
			{ "BilgiWeb", R.id.bilgiButtonLayout, false, BUTTON_LAYOUT },
			{ "Diger", R.id.digerButtonLayout, false, BUTTON_LAYOUT },
			{ "SonDeprem", R.id.sonButtonLayout, true, NAVIGATION },
			{ "OnemliDeprem", R.id.onemliButtonLayout, true, BUTTON_LAYOUT },
			{ "TarihiDeprem", R.id.tarihiButtonLayout, true, NAVIGATION } });
	}

	final String ekranAdi;
	/**
	 * Id of the tab view that must carry the selectedtab background.
	 */
	final int seciliSekme;
	/**
	 * When false, adsLayout isn't checked at all.
	 */
	final boolean reklamli;
	final int[] sekmeler;

	public SekmelerTest(String ekranAdi, int seciliSekme, boolean reklamli, int[] sekmeler) {
		this.ekranAdi = ekranAdi;
		this.seciliSekme = seciliSekme;
		this.reklamli = reklamli;
		this.sekmeler = sekmeler;
	}

	@Test
	public void highlightsItsTabShowsItsBannerAndItsTabsClearTheTop() throws Exception {
		Activity ekran = ac();
		assertEquals(ekranAdi + "Activity_", ekran.getClass().getSimpleName());
		assertEquals(R.drawable.selectedtab, shadowOf(ekran.findViewById(seciliSekme).getBackground()).getCreatedFromResId());
		if (reklamli) {
			ViewGroup reklam = (ViewGroup) ekran.findViewById(R.id.adsLayout);
			assertEquals(1, reklam.getChildCount());
			assertTrue(reklam.getChildAt(0) instanceof AdView);
		}

		for (int sekme : sekmeler) {
			// Strips any trailing run of Navigation, ButtonLayout and Button from the id name:
			// tarihiDepremlerNavigationButton becomes tarihiDepremler, then
			// TarihiDepremlerActivity_.
			String hedef = ekran.getResources().getResourceEntryName(sekme).replaceAll("(Navigation|ButtonLayout|Button)+$", "");
			hedef = hedef.substring(0, 1).toUpperCase() + hedef.substring(1) + "Activity_";
			// BilgiWeb drops Web, so it counts bilgi's tab as its own; a detail screen such as
			// SonDeprem doesn't match its list's name, so its list tab is still clicked and
			// checked.
			if (hedef.equals(ekranAdi.replace("Web", "") + "Activity_")) {
				// its own tab, where it stands
				continue;
			}
			ekran.findViewById(sekme).performClick();
			// Each click's intent is taken off the started queue before the next click, so each
			// assertion sees only its own tab's intent.
			Intent intent = shadowOf(ekran).getNextStartedActivity();
			// The message names the screen and target, so a failure shows which pair broke.
			assertEquals(ekranAdi + " > " + hedef, ekran.getPackageName() + "." + hedef, intent.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
			assertTrue(ekran.isFinishing());
		}
	}

	/**
	 * Every screen starts at the last-earthquakes screen. Names starting with Onemli or Tarihi go
	 * through their tab, and other names not starting with Son go through diger or bilgi. Then
	 * BilgiWeb takes the first bilgi button, and a name ending in Deprem taps row 0 of its list to
	 * open the detail.
	 */
	Activity ac() throws Exception {
		Activity ekran = Uygulama.sonDepremler();
		boolean onemli = ekranAdi.startsWith("Onemli");
		boolean tarihi = ekranAdi.startsWith("Tarihi");
		if (onemli || tarihi) {
			ekran = Uygulama.tikla(ekran, onemli ? R.id.onemliDepremlerNavigation : R.id.tarihiDepremlerNavigation);
		} else if (!ekranAdi.startsWith("Son")) {
			ekran = Uygulama.tikla(ekran, ekranAdi.equals("Diger") ? R.id.digerNavigation : R.id.bilgiNavigation);
		}
		if (ekranAdi.equals("BilgiWeb")) {
			ekran = Uygulama.tikla(ekran, R.id.bilgiButton1);
		} else if (ekranAdi.endsWith("Deprem")) {
			// SonDeprem never left the start screen, so its row comes from sonDepremlerList.
			Uygulama.dokun((ListView) ekran.findViewById(onemli ? R.id.onemliDepremlerList
					: tarihi ? R.id.tarihiDepremlerList : R.id.sonDepremlerList), 0);
			ekran = Uygulama.ac(Uygulama.sonraki(ekran));
		}
		return ekran;
	}
}
