/*
 * Runs the app under Robolectric against a local DepremSunucusu: servis or servisKapali must come
 * before the app starts, since they publish the service URL in the deprem.serviceUrl property.
 * baslat, splashSonrasi and ac walk from the launcher intent to the splash and on to the activity
 * it starts. Every wait goes through bekle, which polls in real time while driving the main
 * looper, so work posted back from background threads gets run.
 */
package com.garrira.quake;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import servis.DepremSunucusu;

/**
 * Test helper: the stand-in service on loopback, the app started the way Android starts it, and
 * the screens it opens.
 */
public class Uygulama {

	/**
	 * Null until the first servis call; the one server it then points at, with its in-memory
	 * comments, serves every later test of the run.
	 */
	static String servisUrl;

	/**
	 * As on a device, the network is refused on the main thread: HttpURLConnection asks the default
	 * ProxySelector on the thread that connects.
	 */
	static final ProxySelector anaIsParcacigindaAgYok = new ProxySelector() {
		@Override
		public List<Proxy> select(URI uri) {
			// Only calls made on the main looper's thread fail; other threads connect directly.
			if (Looper.getMainLooper().isCurrentThread()) {
				throw new NetworkOnMainThreadException();
			}
			return List.of(Proxy.NO_PROXY);
		}

		@Override
		public void connectFailed(URI uri, SocketAddress adres, IOException e) {
		}
	};

	/**
	 * Starts the stand-in service with the sample data once per run and points the app at it.
	 */
	static void servis() throws IOException {
		ProxySelector.setDefault(anaIsParcacigindaAgYok);
		if (servisUrl == null) {
			servisUrl = new DepremSunucusu(new File("stubs/deprem-verisi.json")).baslat(0);
		}
		System.setProperty("deprem.serviceUrl", servisUrl);
	}

	/**
	 * Points the app at a loopback port where no service listens.
	 */
	static void servisKapali() throws IOException {
		DepremSunucusu kapali = new DepremSunucusu(new File("stubs/deprem-verisi.json"));
		System.setProperty("deprem.serviceUrl", kapali.baslat(0));
		kapali.durdur();
	}

	/**
	 * Starts the manifest's launcher activity, the splash.
	 */
	static Activity baslat() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garrira.quake");
		return ac(intent);
	}

	/**
	 * Lets the splash run its 3 s and waits for what it starts next.
	 */
	static Intent splashSonrasi(Activity splash) {
		// idleFor advances the looper's clock rather than sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return sonraki(splash);
	}

	/**
	 * Opens the activity the intent names, as Android would.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T ac(Intent intent) {
		try {
			Class<T> sinif = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(sinif, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Waits for the next activity that this one starts.
	 */
	static Intent sonraki(Activity activity) {
		Intent[] intent = new Intent[1];
		// The array gets around the lambda's need for effectively final locals, and it keeps the
		// intent, which getNextStartedActivity hands out only once.
		bekle(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	/**
	 * Polls for up to 10 s, sleeping 10 ms in real time and then advancing the main looper 10 ms
	 * so posted results run. A condition that is already true returns without idling the looper.
	 * One that never becomes true fails after about 10000 ms.
	 */
	static void bekle(BooleanSupplier kosul) {
		long son = System.currentTimeMillis() + 10000;
		while (!kosul.getAsBoolean()) {
			if (System.currentTimeMillis() > son) {
				fail("beklenen olmadi");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	/**
	 * The app from its start to the last-earthquakes screen, on the stand-in service.
	 */
	static SonDepremlerActivity_ sonDepremler() throws IOException {
		servis();
		// The generic ac casts to SonDepremlerActivity_ here, so a different next activity fails
		// with ClassCastException.
		return ac(splashSonrasi(baslat()));
	}

	/**
	 * Clicks the view and opens the activity that the click starts.
	 */
	static <T extends Activity> T tikla(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return ac(sonraki(activity));
	}

	/**
	 * Taps a list's row as shown on the screen.
	 */
	static View dokun(ListView liste, int position) {
		bekle(() -> liste.getCount() > position);
		liste.setSelection(position);
		bekle(() -> liste.getChildCount() > 0 && liste.getFirstVisiblePosition() <= position
				&& position <= liste.getLastVisiblePosition());
		// Children cover only the visible rows: position 15 with row 12 first visible is child 3.
		// The position is also passed as the row id.
		View satir = liste.getChildAt(position - liste.getFirstVisiblePosition());
		liste.performItemClick(satir, position, position);
		return satir;
	}

	/**
	 * Waits for a list's rows and answers its row at position, laid out as the screen shows it.
	 */
	static View satir(ListView liste, int position) {
		bekle(() -> liste.getAdapter() != null && liste.getAdapter().getCount() > position);
		// A fresh row view built with no view to reuse, so rows off the screen can be read too.
		return liste.getAdapter().getView(position, null, liste);
	}

	static String metin(View gorunum, int id) {
		return ((TextView) gorunum.findViewById(id)).getText().toString();
	}
}
