/*
 * Stand-in for the Google Maps v1 add-on library (com.google.android.maps), which no registry serves.
 * Only the members the app calls; see README.md.
 */
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * Something drawn over the map; MapView draws its overlays after the map, in order.
 */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}
}
