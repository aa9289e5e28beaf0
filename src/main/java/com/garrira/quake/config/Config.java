/*
 * Supplies the query option lists that the last-earthquakes screen offers and the base URL that
 * every service request is built on. DepremService reads getServiceUrl anew on each request, so a
 * changed system property takes effect from the next call.
 */
package com.garrira.quake.config;

/**
 * The choices of the detailed query and the address of the earthquake service. A spinner's selected
 * index is what the service is sent, so the order of each array is part of the query.
 */
public class Config {

	/**
	 * Index 0 stands for every city, so each province's index is one more than its place among the
	 * provinces; inserting a name shifts every later index the service receives.
	 */
	public static String[] sehir = { "Tüm Şehirler", "Adana", "Adıyaman", "Afyonkarahisar", "Ağrı", "Aksaray",
			"Amasya", "Ankara", "Antalya", "Ardahan", "Artvin", "Aydın", "Balıkesir", "Bartın", "Batman", "Bayburt",
			"Bilecik", "Bingöl", "Bitlis", "Bolu", "Burdur", "Bursa", "Çanakkale", "Çankırı", "Çorum", "Denizli",
			"Diyarbakır", "Düzce", "Edirne", "Elazığ", "Erzincan", "Erzurum", "Eskişehir", "Gaziantep", "Giresun",
			"Gümüşhane", "Hakkari", "Hatay", "Iğdır", "Isparta", "İstanbul", "İzmir", "Kahramanmaraş", "Karabük",
			"Karaman", "Kars", "Kastamonu", "Kayseri", "Kilis", "Kırıkkale", "Kırklareli", "Kırşehir", "Kocaeli",
			"Konya", "Kütahya", "Malatya", "Manisa", "Mardin", "Mersin", "Muğla", "Muş", "Nevşehir", "Niğde", "Ordu",
			"Osmaniye", "Rize", "Sakarya", "Samsun", "Şanlıurfa", "Siirt", "Sinop", "Şırnak", "Sivas", "Tekirdağ",
			"Tokat", "Trabzon", "Tunceli", "Uşak", "Van", "Yalova", "Yozgat", "Zonguldak" };

	public static String[] tarihSiddetDerinlik = { "Tarih", "Şiddet", "Derinlik" };

	public static String[] azalanArtan = { "Azalan", "Artan" };

	/**
	 * The counts are strings, largest first, so index 0 asks for 50 rows.
	 */
	public static String[] sonucSayisi = { "50", "20", "10", "5" };

	/**
	 * The service's base URL, ending in a slash. The system property deprem.serviceUrl points the app
	 * at another server, such as the stand-in service on this machine.
	 */
	public static String getServiceUrl() {
		return System.getProperty("deprem.serviceUrl", "http://deprem.example/android/");
	}
}
