/*
 * Gson fills one of these from each element of the sondepremler.php array; every value stays the
 * JSON string, with no numeric conversion here.
 */
package com.garrira.quake.model;

/**
 * A recent earthquake. yorum is its comment count; re, ge and be are its magnitude colour, 0-255.
 */
public class DepremDO {

	String id;
	String lokasyon;
	String tarih2;
	String siddeti;
	String derinlik;
	/**
	 * The detail screen turns lat and lng into a map point in microdegrees, which DetayTest checks
	 * to within one unit.
	 */
	String lat;
	String lng;
	String yorum;
	String hit;
	String re;
	String ge;
	String be;

	public String getId() {
		return id;
	}
	public String getLokasyon() {
		return lokasyon;
	}
	public String getTarih2() {
		return tarih2;
	}
	public String getSiddeti() {
		return siddeti;
	}
	public String getDerinlik() {
		return derinlik;
	}
	public String getLat() {
		return lat;
	}
	public String getLng() {
		return lng;
	}
	public String getYorum() {
		return yorum;
	}
	public String getHit() {
		return hit;
	}
	public String getRe() {
		return re;
	}
	public String getGe() {
		return ge;
	}
	public String getBe() {
		return be;
	}
}
