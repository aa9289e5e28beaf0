/*
 * Gson fills these package-private fields by reflection from the objects that ayarlar.php returns;
 * no setters exist and no field is checked.
 */
package com.garrira.quake.model;

/**
 * The application settings the service hands out: ad type, settings version, the newest app version and
 * the store URL that offers it.
 */
public class AyarDO {

	String reklam;
	String version;
	String sonappmiz;
	String sonappmizurl;

	public String getReklam() {
		return reklam;
	}
	public String getVersion() {
		return version;
	}
	public String getSonappmiz() {
		return sonappmiz;
	}
	public String getSonappmizurl() {
		return sonappmizurl;
	}
}
