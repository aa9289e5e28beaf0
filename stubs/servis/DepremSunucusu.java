/*
 * Stand-in for the app's earthquake web service (http://deprem.example/android/), which can't be had
 * here: a small HTTP server on loopback that answers the app's calls from a JSON data file and keeps
 * comments in memory. See README.md.
 */
package servis;

import com.garrira.quake.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The data file holds "ayarlar" (the settings), the lists "son", "onemliler" and "tarihi", and
 * "yorumlar": comments by list and earthquake id, {"son": {"1": [{"nick", "tarih", "yorum"}]}}. A
 * list row's "yorum" is answered as the number of comments it holds.
 */
public class DepremSunucusu {

	static final Locale TR = new Locale("tr");

	final JsonObject veri;
	final Map<String, List<JsonObject>> yorumlar = new HashMap<String, List<JsonObject>>();
	HttpServer sunucu;

	public DepremSunucusu(File veriDosyasi) throws IOException {
		veri = JsonParser.parseString(new String(Files.readAllBytes(veriDosyasi.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject ilkYorumlar = veri.has("yorumlar") ? veri.getAsJsonObject("yorumlar") : new JsonObject();
		for (String tip : ilkYorumlar.keySet()) {
			for (Map.Entry<String, JsonElement> deprem : ilkYorumlar.getAsJsonObject(tip).entrySet()) {
				for (JsonElement yorum : deprem.getValue().getAsJsonArray()) {
					yorumlarOf(tip, deprem.getKey()).add(yorum.getAsJsonObject());
				}
			}
		}
	}

	/**
	 * Listens on the loopback port (0 picks a free one) and answers the base URL that the app's
	 * deprem.serviceUrl takes.
	 */
	public String baslat(int port) throws IOException {
		sunucu = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		sunucu.createContext("/android/", this::cevapla);
		sunucu.start();
		return "http://127.0.0.1:" + sunucu.getAddress().getPort() + "/android/";
	}

	public void durdur() {
		sunucu.stop(0);
	}

	public static void main(String[] args) throws IOException {
		String url = new DepremSunucusu(new File(args[1])).baslat(Integer.parseInt(args[0]));
		System.out.println("Deprem servisi: " + url);
	}

	synchronized void cevapla(HttpExchange exchange) throws IOException {
		Map<String, String> parametreler = parametreler(exchange.getRequestURI().getRawQuery());
		parametreler.putAll(parametreler(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String sayfa = exchange.getRequestURI().getPath().substring("/android/".length());
		JsonElement cevap = null;
		int durum = 200;
		try {
			if (sayfa.equals("ayarlar.php")) {
				cevap = veri.get("ayarlar");
			} else if (sayfa.equals("sondepremler.php")) {
				cevap = sonDepremler(parametreler);
			} else if (sayfa.equals("onemlidepremler.php")) {
				cevap = liste("onemliler");
			} else if (sayfa.equals("tarihidepremler.php")) {
				cevap = liste("tarihi");
			} else if (sayfa.equals("yorumlar.php")) {
				cevap = yorumlar(parametreler.get("tip"), parametreler.get("id"));
			} else if (sayfa.equals("yorumekle.php") && exchange.getRequestMethod().equals("POST")) {
				cevap = yorumEkle(parametreler);
			}
		} catch (RuntimeException e) {
			durum = 400;
		}
		if (durum == 200 && cevap == null) {
			durum = 404;
		}
		byte[] govde = (cevap == null ? "" : cevap.toString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(durum, govde.length == 0 ? -1 : govde.length);
		OutputStream out = exchange.getResponseBody();
		out.write(govde);
		out.close();
	}

	/**
	 * The last earthquakes in the chosen city (0 all: the city stands in brackets in lokasyon), sorted
	 * by date, magnitude or depth, descending (0) or ascending (1), cut to the chosen count.
	 */
	JsonArray sonDepremler(Map<String, String> p) {
		int sehir = Integer.parseInt(p.get("sehir"));
		int anahtar = Integer.parseInt(p.get("tarihSiddetDerinlik"));
		String sehirAdi = "(" + Config.sehir[sehir].toUpperCase(TR) + ")";
		String[] alanlar = { "tarih2", "siddeti", "derinlik" };
		String alan = alanlar[anahtar];
		Comparator<JsonObject> sira = anahtar == 0 ? Comparator.comparing(d -> d.get(alan).getAsString())
				: Comparator.comparingDouble(d -> Double.parseDouble(d.get(alan).getAsString()));
		if (Config.azalanArtan[Integer.parseInt(p.get("azalanArtan"))].equals("Azalan")) {
			sira = sira.reversed();
		}
		int sayi = Integer.parseInt(Config.sonucSayisi[Integer.parseInt(p.get("sonucSayisi"))]);

		List<JsonObject> secilenler = new ArrayList<JsonObject>();
		for (JsonElement deprem : liste("son")) {
			if (sehir == 0 || deprem.getAsJsonObject().get("lokasyon").getAsString().toUpperCase(TR).contains(sehirAdi)) {
				secilenler.add(deprem.getAsJsonObject());
			}
		}
		secilenler.sort(sira);
		JsonArray cevap = new JsonArray();
		for (JsonObject deprem : secilenler.subList(0, Math.min(sayi, secilenler.size()))) {
			cevap.add(deprem);
		}
		return cevap;
	}

	/**
	 * A copy of the list with each row's comment count.
	 */
	JsonArray liste(String tip) {
		JsonArray cevap = new JsonArray();
		for (JsonElement deprem : veri.getAsJsonArray(tip)) {
			JsonObject satir = deprem.getAsJsonObject().deepCopy();
			satir.addProperty("yorum", String.valueOf(yorumlarOf(tip, satir.get("id").getAsString()).size()));
			cevap.add(satir);
		}
		return cevap;
	}

	JsonArray yorumlar(String tip, String id) {
		if (!veri.has(tip) || id == null) {
			return null;
		}
		for (JsonElement deprem : veri.getAsJsonArray(tip)) {
			if (deprem.getAsJsonObject().get("id").getAsString().equals(id)) {
				JsonArray cevap = new JsonArray();
				for (JsonObject yorum : yorumlarOf(tip, id)) {
					cevap.add(yorum);
				}
				return cevap;
			}
		}
		return null;
	}

	/**
	 * Stamps the comment with the time it arrived and answers the earthquake's comments, newest first.
	 */
	JsonArray yorumEkle(Map<String, String> p) {
		if (yorumlar(p.get("tip"), p.get("id")) == null || p.get("nick") == null || p.get("yorum") == null) {
			return null;
		}
		JsonObject yorum = new JsonObject();
		yorum.addProperty("nick", p.get("nick"));
		yorum.addProperty("tarih", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", TR).format(new Date()));
		yorum.addProperty("yorum", p.get("yorum"));
		yorumlarOf(p.get("tip"), p.get("id")).add(0, yorum);
		return yorumlar(p.get("tip"), p.get("id"));
	}

	List<JsonObject> yorumlarOf(String tip, String id) {
		return yorumlar.computeIfAbsent(tip + "/" + id, k -> new ArrayList<JsonObject>());
	}

	static Map<String, String> parametreler(String form) {
		Map<String, String> parametreler = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String cift : form.split("&")) {
				String[] parca = cift.split("=", 2);
				parametreler.put(URLDecoder.decode(parca[0], StandardCharsets.UTF_8),
						parca.length > 1 ? URLDecoder.decode(parca[1], StandardCharsets.UTF_8) : "");
			}
		}
		return parametreler;
	}
}
