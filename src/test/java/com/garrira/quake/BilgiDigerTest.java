/*
 * Robolectric tests of the bilgi and diger tabs, each reached from the last-earthquakes screen
 * that @Before opens. They cover the arrow that hides the bilgi buttons, each button's page in
 * BilgiWebActivity_ and its back button, links kept inside a WebView, the rate button's store
 * intent with and without settings, and the contact button's mail chooser.
 */
package com.garrira.quake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The info and other tabs, and the pages their WebViews load.
 */
@RunWith(RobolectricTestRunner.class)
public class BilgiDigerTest {

	SonDepremlerActivity_ sonDepremler;

	@Before
	public void baslat() throws Exception {
		sonDepremler = Uygulama.sonDepremler();
	}

	@Test
	public void theArrowHidesAndShowsTheInfoButtons() {
		Activity bilgi = Uygulama.tikla(sonDepremler, R.id.bilgiNavigation);
		ImageView ok = (ImageView) bilgi.findViewById(R.id.arrow);
		View butonlar = bilgi.findViewById(R.id.buttonsLayout);
		// The buttons start shown; each arrow click toggles their visibility and swaps the arrow
		// drawable, identified by the resource it was created from.
		assertEquals(View.VISIBLE, butonlar.getVisibility());
		ok.performClick();
		assertEquals(View.GONE, butonlar.getVisibility());
		assertEquals(R.drawable.downarrow, shadowOf(ok.getDrawable()).getCreatedFromResId());
		ok.performClick();
		assertEquals(View.VISIBLE, butonlar.getVisibility());
		assertEquals(R.drawable.uparrow, shadowOf(ok.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eachInfoButtonOpensItsPageAndBackReturns() {
		Activity bilgi = Uygulama.tikla(sonDepremler, R.id.bilgiNavigation);
		int[] butonlar = { R.id.bilgiButton1, R.id.bilgiButton2, R.id.bilgiButton3, R.id.bilgiButton4 };
		// Button i opens page i under the service's bilgi folder, so the two arrays must stay in
		// the same order.
		String[] sayfalar = { "davranis.htm", "depremnedir.htm", "index.htm", "resimler/index.htm" };
		for (int i = 0; i < butonlar.length; i++) {
			Activity sayfa = Uygulama.tikla(bilgi, butonlar[i]);
			assertEquals(BilgiWebActivity_.class, sayfa.getClass());
			assertEquals("http://deprem.example/android/bilgi/" + sayfalar[i],
					shadowOf((WebView) sayfa.findViewById(R.id.bilgiWebView)).getLastLoadedUrl());
			sayfa.findViewById(R.id.backButton).performClick();
			// Back finishes only the page, leaving the bilgi screen open for the next button.
			assertTrue(sayfa.isFinishing());
			assertTrue(!bilgi.isFinishing());
		}
	}

	@Test
	public void linksInsideAPageStayInItsWebView() {
		Activity diger = Uygulama.tikla(sonDepremler, R.id.digerNavigation);
		WebView haberler = (WebView) diger.findViewById(R.id.bizdenGelismelerWebView);
		assertEquals("http://deprem.example/android/bizdengelismeler.php", shadowOf(haberler).getLastLoadedUrl());
		// Reaches a bilgi page by way of the diger screen's bilgi tab and then its second button.
		Activity sayfa = Uygulama.tikla(Uygulama.tikla(diger, R.id.bilgiButtonLayout), R.id.bilgiButton2);
		for (WebView webView : new WebView[] { haberler, (WebView) sayfa.findViewById(R.id.bilgiWebView) }) {
			// Each WebView gets a link made from its own id; true from shouldOverrideUrlLoading
			// plus that URL as the last load means the client loads it in the same view instead of
			// handing it elsewhere.
			String link = "http://deprem.example/android/haber/" + webView.getId() + ".htm";
			assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
			assertEquals(link, shadowOf(webView).getLastLoadedUrl());
		}
	}

	@Test
	public void rateOpensTheStoreUrlOfTheSettingsAndNothingWithoutThem() throws Exception {
		Activity diger = Uygulama.tikla(sonDepremler, R.id.digerNavigation);
		diger.findViewById(R.id.rateButton).performClick();
		// The store address comes from the settings the service answers.
		Intent intent = Uygulama.sonraki(diger);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.garrira.quake", intent.getDataString());

		Uygulama.servisKapali();
		// A single-thread executor runs background tasks in order, so the empty task submitted
		// after the click finishes only after the click's load; the cached pool is restored
		// afterwards for the later tests.
		ExecutorService sirali = Executors.newSingleThreadExecutor();
		BackgroundExecutor.setExecutor(sirali);
		diger.findViewById(R.id.rateButton).performClick();
		sirali.submit(() -> null).get(); // the rate button's load has ended
		BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());
		// Runs whatever the finished load posted to the main thread; with no settings, none of it
		// starts an activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(diger).getNextStartedActivity());
	}

	@Test
	public void contactOpensAMailChooser() {
		Activity diger = Uygulama.tikla(sonDepremler, R.id.digerNavigation);
		diger.findViewById(R.id.contactButton).performClick();
		Intent secici = shadowOf(diger).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent mail = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@deprem.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Deprem Uygulaması Hakkında", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
