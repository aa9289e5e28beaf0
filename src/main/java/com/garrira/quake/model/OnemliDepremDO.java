/*
 * Adds two counts to TarihiDepremDO's fields; Gson fills inherited and own fields from the same
 * JSON object.
 */
package com.garrira.quake.model;

/**
 * An important earthquake: a historical record with its casualties and damaged buildings.
 */
public class OnemliDepremDO extends TarihiDepremDO {

	String cankaybi;
	String hasarlibina;

	public String getCankaybi() {
		return cankaybi;
	}
	public String getHasarlibina() {
		return hasarlibina;
	}
}
