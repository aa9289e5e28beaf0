/*
 * Gson fills these three strings from each element of the arrays that yorumlar.php and
 * yorumekle.php return.
 */
package com.garrira.quake.model;

/**
 * A user's comment on an earthquake.
 */
public class YorumDO {

	String nick;
	String tarih;
	String yorum;

	public String getNick() {
		return nick;
	}
	public String getTarih() {
		return tarih;
	}
	public String getYorum() {
		return yorum;
	}
}
