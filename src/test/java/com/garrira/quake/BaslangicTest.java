/*
 * Robolectric tests of app start-up: the splash's delayed move on, the launch counter in shared
 * preferences, the switch to the store when the settings announce a newer version, and the alert
 * shown when the service can't be reached. Each test first calls Uygulama.servis. The
 * newer-version test serves edited data from its own DepremSunucusu, which it points
 * deprem.serviceUrl at.
 */
package com.garrira.quake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garrira.quake.application.DepremApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import servis.DepremSunucusu;

@RunWith(RobolectricTestRunner.class)
public class BaslangicTest {

	@Before
	public void servis() throws Exception {
		Uygulama.servis();
	}

	@Test
	public void splashChecksSettingsAfterThreeSecondsThenOpensLastEarthquakes() {
		Activity splash = Uygulama.baslat();
		// The launcher activity is the SplashActivity_ subclass that AndroidAnnotations generates.
		assertTrue(splash instanceof SplashActivity_);
		// At 2.9 seconds nothing has been started, so the splash waits at least that long before
		// moving on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		Intent intent = Uygulama.splashSonrasi(splash);
		assertEquals(SonDepremlerActivity_.class.getName(), intent.getComponent().getClassName());
		// A cleared top with the splash finishing means back from the list doesn't return to the
		// splash.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		assertTrue(splash.isFinishing());
		assertEquals("admob", DepremApplication.getAdType());
		assertEquals("3", DepremApplication.getVersion());
	}

	@Test
	public void eachLaunchCountsAndEveryOtherLaunchAfterTheThirdEnablesTheFullScreenAd() {
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("deprem_preferences", 0);
		Uygulama.baslat();
		// With no counter stored, one launch leaves 1, and at 1 the full-screen ad stays off.
		assertEquals(1, preferences.getInt("launchCount", 0));
		assertTrue(!DepremApplication.isFullScreenAdEnabled());
		// Setting 3 skips ahead: the next launch stores 4 and enables the ad, and the one after
		// turns it off again.
		preferences.edit().putInt("launchCount", 3).commit();
		Uygulama.baslat();
		assertEquals(4, preferences.getInt("launchCount", 0));
		assertTrue(DepremApplication.isFullScreenAdEnabled());
		Uygulama.baslat();
		assertTrue(!DepremApplication.isFullScreenAdEnabled());
	}

	@Test
	public void aNewerVersionOpensTheStoreInstead() throws Exception {
		// The sample data is copied to a temporary file with only the sonappmiz value raised from
		// 1.0 to 1.1, so the settings now announce a version above the one the unchanged data
		// gives.
		File veri = File.createTempFile("deprem", ".json");
		Files.writeString(veri.toPath(), Files.readString(new File("stubs/deprem-verisi.json").toPath())
				.replace("\"sonappmiz\": \"1.0\"", "\"sonappmiz\": \"1.1\""));
		DepremSunucusu sunucu = new DepremSunucusu(veri);
		// The URL that baslat answers becomes the base for every request the app makes during this
		// test.
		System.setProperty("deprem.serviceUrl", sunucu.baslat(0));
		try {
			Activity splash = Uygulama.baslat();
			Intent intent = Uygulama.splashSonrasi(splash);
			// the store is opened from the background thread, the next screen from the main one
			while (!Intent.ACTION_VIEW.equals(intent.getAction())) {
				// Intents are taken in turn until the first VIEW intent, since the next screen may
				// be started before the store is.
				intent = Uygulama.sonraki(splash);
			}
			assertEquals("market://details?id=com.garrira.quake", intent.getDataString());
		} finally {
			// Stopped in finally, so a failed assertion doesn't leave the server running.
			sunucu.durdur();
		}
	}

	@Test
	public void anUnreachableServiceShowsTheAlertWhoseButtonCloses() throws Exception {
		// With the service down, getSettingsOfApplication throws, which is what the splash turns
		// into the alert.
		Uygulama.servisKapali();
		Activity splash = Uygulama.baslat();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// The dialog appears after background work ends, so the test polls for it instead of
		// idling a fixed time.
		Uygulama.bekle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Baglanti Problemi!", shadowOf(alert).getTitle().toString());
		// The negative button is the one that closes; the splash is finishing once the main looper
		// has run the click.
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
