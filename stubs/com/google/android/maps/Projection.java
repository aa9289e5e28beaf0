/*
 * Stand-in for the Google Maps v1 add-on library (com.google.android.maps), which no registry serves.
 * Only the members the app calls; see README.md.
 */
package com.google.android.maps;

import android.graphics.Point;

/**
 * Turns map points into the view's pixels.
 */
public interface Projection {

	Point toPixels(GeoPoint in, Point out);
}
