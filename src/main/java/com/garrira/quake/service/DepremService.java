/*
 * Wraps each endpoint of the earthquake service in a static call. Each call builds its query or
 * form body with form, fetches the response text with request and parses it with the shared Gson.
 * The list reads go through getList, which logs a failure and substitutes an empty list. The
 * settings read lets IOException through, and the comment post answers null instead. Every call
 * blocks until the whole response is read.
 */
package com.garrira.quake.service;

import android.util.Log;

import com.garrira.quake.config.Config;
import com.garrira.quake.model.AyarDO;
import com.garrira.quake.model.DepremDO;
import com.garrira.quake.model.OnemliDepremDO;
import com.garrira.quake.model.TarihiDepremDO;
import com.garrira.quake.model.YorumDO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The earthquake web service: each call is one HTTP request to Config.getServiceUrl(), answered with
 * JSON. The list calls answer an empty list when the service can't be had, never null.
 */
public class DepremService {

	/**
	 * Gson instances are thread-safe, so concurrent background calls can share this one.
	 */
	static Gson gson = new Gson();

	/**
	 * Throws when the service can't be had; the callers decide what that means.
	 */
	public static List<AyarDO> getSettingsOfApplication() throws IOException {
		// A malformed body raises Gson's unchecked JsonSyntaxException, which also reaches the
		// caller; an empty body parses to null.
		return gson.fromJson(request("ayarlar.php", null), new TypeToken<ArrayList<AyarDO>>(){}.getType());
	}

	/**
	 * The parameters are the indices selected in Config's arrays: city (0 all), sort key, order and
	 * result count.
	 */
	public static List<DepremDO> getLastEarthquakes(String sehir, String tarihSiddetDerinlik, String azalanArtan, String sonucSayisi) {
		// form percent-encodes each value but appends the names as they are, so only the values
		// may hold spaces or non-ASCII letters.
		return getList("sondepremler.php?" + form("sehir", sehir, "tarihSiddetDerinlik", tarihSiddetDerinlik,
				"azalanArtan", azalanArtan, "sonucSayisi", sonucSayisi), new TypeToken<ArrayList<DepremDO>>(){});
	}

	public static List<OnemliDepremDO> getImportantEarthquakes() {
		return getList("onemlidepremler.php", new TypeToken<ArrayList<OnemliDepremDO>>(){});
	}

	public static List<TarihiDepremDO> getHistoricalEarthquakes() {
		return getList("tarihidepremler.php", new TypeToken<ArrayList<TarihiDepremDO>>(){});
	}

	/**
	 * type is "son", "onemliler" or "tarihi", the list the earthquake belongs to.
	 */
	public static List<YorumDO> getCommentsOfEarthquake(String id, String type) {
		return getList("yorumlar.php?" + form("id", id, "tip", type), new TypeToken<ArrayList<YorumDO>>(){});
	}

	/**
	 * Answers the earthquake's comments with the new one among them, or null when the post fails.
	 */
	public static List<YorumDO> commentOnEarthquake(String id, String nick, String comment, String type) {
		try {
			// Passing a body makes request send a POST rather than a GET.
			return gson.fromJson(request("yorumekle.php", form("id", id, "nick", nick, "yorum", comment, "tip", type)),
					new TypeToken<ArrayList<YorumDO>>(){}.getType());
		} catch (Exception e) {
			Log.e("DepremService", "yorum eklenemedi", e);
			return null;
		}
	}

	/**
	 * The reader behind every list call. An IOException, a parse error, an empty body or the
	 * literal null all end in a fresh empty ArrayList, so callers need no null check. Each caller
	 * passes an anonymous TypeToken subclass so that the element type survives erasure and Gson
	 * builds the right model objects.
	 */
	static <T> ArrayList<T> getList(String path, TypeToken<ArrayList<T>> type) {
		try {
			ArrayList<T> list = gson.fromJson(request(path, null), type.getType());
			if (list != null) {
				return list;
			}
		} catch (Exception e) {
			// The path, query included, is the log message, so the log shows which call failed and
			// with what parameters.
			Log.e("DepremService", path, e);
		}
		return new ArrayList<T>();
	}

	/**
	 * GETs path, or POSTs body form-encoded to it when body is not null, and answers the response text.
	 */
	static String request(String path, String body) throws IOException {
		// path is appended directly, so the base URL must end in a slash: a base ending in
		// android/ plus yorumlar.php gives android/yorumlar.php.
		HttpURLConnection connection = (HttpURLConnection) new URL(Config.getServiceUrl() + path).openConnection();
		try {
			if (body != null) {
				// This must come before getOutputStream, and turning on output makes
				// HttpURLConnection send a POST.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				// The values are already percent-encoded, and UTF-8 matches the charset declared
				// in the header above.
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// For a 4xx or 5xx status this throws IOException, so an error page never reaches
			// Gson.
			InputStream in = connection.getInputStream();
			// The \A delimiter matches only at the start of input, so the first token is the whole
			// stream; an empty body has no token, hence the empty-string fallback.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			String text = scanner.hasNext() ? scanner.next() : "";
			in.close();
			return text;
		} finally {
			// Runs on success and on every exception, so the connection is released even when
			// writing or reading throws.
			connection.disconnect();
		}
	}

	/**
	 * Takes names and values alternately, so the count must be even; an odd count throws
	 * ArrayIndexOutOfBoundsException. String.valueOf turns a null value into the text null.
	 * Example: form("id", "7", "tip", "son") gives id=7&tip=son.
	 */
	static String form(String... namesAndValues) {
		StringBuilder form = new StringBuilder();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				if (i > 0) {
					form.append('&');
				}
				form.append(namesAndValues[i]).append('=').append(URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), "UTF-8"));
			}
		} catch (IOException e) {
			// UTF-8 is always supported, so this is not expected to run; wrapping it keeps form
			// free of checked exceptions.
			throw new IllegalStateException(e);
		}
		return form.toString();
	}
}
