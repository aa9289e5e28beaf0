/*
 * A parameterized Robolectric test that runs once per list: son, onemliler and tarihi. Each
 * parameter row names the tab that reaches the list, the tab that comes back to it, the row to tap
 * and the detail activity expected, plus the texts, map point and earliest commenter that row
 * should show. @Before opens the list; detayiAc is the common path to an opened detail whose
 * comments have loaded. The tests check the row highlight and open delay, the map projection and
 * pin, the comment form's length rules, a failed post and the cancel button.
 */
package com.garrira.quake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garrira.quake.model.OnemliDepremDO;
import com.garrira.quake.model.TarihiDepremDO;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The detail screen of each list, reached from the app's start: map, information, comments and the
 * comment form.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DetayTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> ekranlar() {
		return Arrays.asList(new Object[][] {
			{ "son", 0, R.id.sonDepremlerNavigation, R.id.sonDepremlerList, 8, SonDepremActivity_.class, "SINDIRGI (BALIKESİR)",
				"Tarih: 2026.12.14 07:20:04", "Şiddeti: 5.1 , Derinlik: 10.3 km.", 39247000, 28159000, "mehmet" },
			{ "onemliler", R.id.onemliDepremlerNavigation, R.id.onemliDepremlerButtonLayout, R.id.onemliDepremlerList, 0, OnemliDepremActivity_.class,
				"GÖLCÜK (KOCAELİ)", "Tarih: 17.08.1999 , Şiddeti: 7.4", "Can Kaybı: 17480 , Hasarlı Bina: 113000",
				40760000, 29970000, "kemal" },
			{ "tarihi", R.id.tarihiDepremlerNavigation, R.id.tarihiDepremlerNavigation, R.id.tarihiDepremlerList, 1, TarihiDepremActivity_.class,
				"ERZİNCAN", "Tarih: 26.12.1939 , Şiddeti: 7.9", "", 39800000, 39510000, "zeynep" } });
	}

	/**
	 * Tab clicked from the last-earthquakes screen to reach the list; 0 means staying there, where
	 * the son rows are.
	 */
	final int sekme;
	/**
	 * Tab clicked from a reopened detail to get back to this list; for onemliler it is a
	 * button-layout id, the form that screen's footbar uses.
	 */
	final int listeSekmesi;
	final int listeId;
	final int satir;
	final Class<?> detay;
	final String lokasyon;
	final String tarih;
	final String ikinciSatir;
	/**
	 * Expected map point in microdegrees, degrees times one million; for example, 39247000 is
	 * 39.247°.
	 */
	final int latE6;
	final int lngE6;
	/**
	 * Nick on the comment list's last row, the earliest comment, since a new one shows at row 0.
	 */
	final String ilkYorumcu;

	Activity liste;

	/**
	 * tip serves only as the display name through {0} and is not stored.
	 */
	public DetayTest(String tip, int sekme, int listeSekmesi, int listeId, int satir, Class<?> detay, String lokasyon, String tarih,
			String ikinciSatir, int latE6, int lngE6, String ilkYorumcu) {
		this.sekme = sekme;
		this.listeSekmesi = listeSekmesi;
		this.listeId = listeId;
		this.satir = satir;
		this.detay = detay;
		this.lokasyon = lokasyon;
		this.tarih = tarih;
		this.ikinciSatir = ikinciSatir;
		this.latE6 = latE6;
		this.lngE6 = lngE6;
		this.ilkYorumcu = ilkYorumcu;
	}

	@Before
	public void listeyiAc() throws Exception {
		liste = Uygulama.sonDepremler();
		if (sekme != 0) {
			liste = Uygulama.tikla(liste, sekme);
		}
	}

	/**
	 * Opens the row's detail and waits for its comments, which it loads in the background.
	 */
	BaseMapActivity detayiAc() {
		Uygulama.dokun((ListView) liste.findViewById(listeId), satir);
		BaseMapActivity ekran = Uygulama.ac(Uygulama.sonraki(liste));
		Uygulama.bekle(() -> ((ListView) ekran.findViewById(R.id.commentList)).getCount() > 0);
		return ekran;
	}

	@Test
	public void aTappedRowIsHighlightedThenOpensTheDetailWithMapAndComments() {
		// The tapped row turns the selected colour at once, but after 150 ms nothing has started
		// yet; once the detail opens, the row is back to its normal colour.
		View satirGorunumu = Uygulama.dokun((ListView) liste.findViewById(listeId), satir);
		assertEquals(liste.getResources().getColor(R.color.secili_satir),
				((GradientDrawable) satirGorunumu.getBackground()).getColor().getDefaultColor());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		assertNull(shadowOf(liste).getNextStartedActivity());
		BaseMapActivity ekran = Uygulama.ac(Uygulama.sonraki(liste));
		assertEquals(detay, ekran.getClass());
		assertEquals(liste.getResources().getColor(R.color.liste_satiri),
				((GradientDrawable) satirGorunumu.getBackground()).getColor().getDefaultColor());

		ListView yorumlar = (ListView) ekran.findViewById(R.id.commentList);
		// Comments load in the background, so the texts are read only after some have arrived.
		Uygulama.bekle(() -> yorumlar.getCount() > 0);
		assertEquals(lokasyon, Uygulama.metin(ekran.getWindow().getDecorView(), R.id.location));
		assertEquals(tarih, Uygulama.metin(ekran.getWindow().getDecorView(), R.id.date));
		assertEquals(ikinciSatir, Uygulama.metin(ekran.getWindow().getDecorView(), R.id.siddetDerinlik));
		assertEquals(ilkYorumcu, Uygulama.metin(Uygulama.satir(yorumlar, yorumlar.getCount() - 1), R.id.nick));

		// the map point in microdegrees, centred, with the pin drawn on it
		assertEquals(latE6, ekran.p.getLatitudeE6(), 1);
		assertEquals(lngE6, ekran.p.getLongitudeE6(), 1);
		MapView harita = (MapView) ekran.findViewById(R.id.depremMap);
		assertEquals(1, harita.getOverlays().size());
		Point nokta = harita.getProjection().toPixels(ekran.p, null);
		// The earthquake's point projects to the map's centre pixel.
		assertEquals(new Point(harita.getWidth() / 2, harita.getHeight() / 2), nokta);
		// A point 0.01° further east must lie round(256 × 1024 × 0.01 / 360) = round(7.28) = 7
		// pixels to the right, the scale at which the whole world is 262144 pixels wide.
		Point komsu = harita.getProjection().toPixels(new GeoPoint(latE6, lngE6 + 10000), null);
		assertEquals(Math.round(256 * 1024 * 0.01 / 360), komsu.x - nokta.x);
		Bitmap resim = Bitmap.createBitmap(harita.getWidth(), harita.getHeight(), Bitmap.Config.ARGB_8888);
		harita.draw(new Canvas(resim));
		// The pin hangs above its point: 10 pixels up and 2 right is the pin colour, while 10 down
		// is 0, fully transparent.
		assertEquals(Color.rgb(0xD3, 0x2F, 0x2F), resim.getPixel(nokta.x + 2, nokta.y - 10));
		assertEquals(0, resim.getPixel(nokta.x + 2, nokta.y + 10));

		ekran.findViewById(R.id.backButton).performClick();
		assertTrue(ekran.isFinishing());
	}

	@Test
	public void aValidCommentIsPostedAndShownWhenTheScreenReopens() {
		BaseMapActivity ekran = detayiAc();
		int yorumSayisi = ((ListView) ekran.findViewById(R.id.commentList)).getCount();
		// Add puts the form in the map's place, and depremInformationLayout is re-anchored below
		// the form, as altinda reports.
		ekran.findViewById(R.id.addButton).performClick();
		assertEquals(View.GONE, ekran.findViewById(R.id.depremMap).getVisibility());
		assertEquals(View.VISIBLE, ekran.findViewById(R.id.commentFormLayout).getVisibility());
		assertEquals(R.id.commentFormLayout, altinda(ekran));

		String isimHatasi = "İsminizin uzunluğu 3-25 karakter arasında olmalıdır";
		String yorumHatasi = "Yorumunuzun uzunluğu 3-50 karakter arasında olmalıdır";
		// Both limits are inclusive: names of 2 and 26 letters fail, as do comments of 2 and 51,
		// while 3 and 25, and 50, pass. Each failure only toasts and starts nothing.
		gonder(ekran, "ab", "iyi");
		assertEquals(isimHatasi, ShadowToast.getTextOfLatestToast());
		gonder(ekran, "a".repeat(26), "iyi");
		assertEquals(isimHatasi, ShadowToast.getTextOfLatestToast());
		gonder(ekran, "abc", "iy");
		assertEquals(yorumHatasi, ShadowToast.getTextOfLatestToast());
		gonder(ekran, "abc", "y".repeat(51));
		assertEquals(yorumHatasi, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ekran).getNextStartedActivity());

		String isim = "i".repeat(25);
		// A valid post finishes this screen and starts a new detail of the same type, whose list
		// holds the new comment first and one more than before.
		gonder(ekran, isim, "y".repeat(50));
		BaseMapActivity yeniden = Uygulama.ac(Uygulama.sonraki(ekran));
		assertEquals(detay, yeniden.getClass());
		assertTrue(ekran.isFinishing());
		ListView yorumlar = (ListView) yeniden.findViewById(R.id.commentList);
		assertEquals(isim, Uygulama.metin(Uygulama.satir(yorumlar, 0), R.id.nick));
		assertEquals(yorumSayisi + 1, yorumlar.getCount());

		// the row's count, as the next run loads the lists
		yeniden.getApp().setImportantEarthquakes(new ArrayList<OnemliDepremDO>());
		yeniden.getApp().setHistoricalEarthquakes(new ArrayList<TarihiDepremDO>());
		Activity yeniListe = Uygulama.tikla(yeniden, listeSekmesi);
		View satirGorunumu = Uygulama.satir((ListView) yeniListe.findViewById(listeId), satir);
		assertEquals(String.valueOf(yorumSayisi + 1), Uygulama.metin(satirGorunumu, R.id.comments));
	}

	@Test
	public void aFailedPostToasts() throws Exception {
		BaseMapActivity ekran = detayiAc();
		// The service goes down only after the detail has loaded, so just the post fails;
		// commentOnEarthquake answers null, and the screen toasts instead of reopening.
		Uygulama.servisKapali();
		ekran.findViewById(R.id.addButton).performClick();
		gonder(ekran, "ahmet", "geçmiş olsun");
		// The post runs in the background, so the test polls for the toast.
		Uygulama.bekle(() -> "Yorumunuz şu anda eklenemiyor! Daha sonra tekrar deneyin!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(ekran).getNextStartedActivity());
	}

	@Test
	public void iptalClearsTheFormHidesTheKeyboardAndShowsTheMap() {
		BaseMapActivity ekran = detayiAc();
		ekran.findViewById(R.id.addButton).performClick();
		EditText isim = (EditText) ekran.findViewById(R.id.nameForm);
		isim.setText("ahmet");
		((EditText) ekran.findViewById(R.id.commentForm)).setText("geçmiş olsun");
		InputMethodManager klavye = (InputMethodManager) ekran.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown by hand so the test can see iptal hide it.
		klavye.showSoftInput(isim, 0);
		assertTrue(shadowOf(klavye).isSoftInputVisible());

		ekran.findViewById(R.id.iptalButton).performClick();
		assertEquals("", isim.getText().toString());
		assertEquals("", ((EditText) ekran.findViewById(R.id.commentForm)).getText().toString());
		assertTrue(!shadowOf(klavye).isSoftInputVisible());
		assertEquals(View.VISIBLE, ekran.findViewById(R.id.depremMap).getVisibility());
		assertEquals(View.GONE, ekran.findViewById(R.id.commentFormLayout).getVisibility());
		// depremInformationLayout returns to sitting below the map.
		assertEquals(R.id.depremMap, altinda(ekran));
	}

	/**
	 * Fills both fields and presses send, leaving validation to the screen's click handler.
	 */
	static void gonder(Activity ekran, String isim, String yorum) {
		((EditText) ekran.findViewById(R.id.nameForm)).setText(isim);
		((EditText) ekran.findViewById(R.id.commentForm)).setText(yorum);
		ekran.findViewById(R.id.commentButton).performClick();
	}

	/**
	 * Answers the id that depremInformationLayout's RelativeLayout BELOW rule names, 0 when the
	 * rule is unset, telling whether the map or the form sits above the information.
	 */
	static int altinda(Activity ekran) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ekran.findViewById(R.id.depremInformationLayout).getLayoutParams();
		return params.getRules()[RelativeLayout.BELOW];
	}
}
