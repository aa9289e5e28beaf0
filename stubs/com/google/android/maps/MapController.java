/*
 * Stand-in for the Google Maps v1 add-on library (com.google.android.maps), which no registry serves.
 * Only the members the app calls; see README.md.
 */
package com.google.android.maps;

/**
 * Moves the map: its centre and zoom level are what the projection uses.
 */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	/**
	 * Any level is kept, unlike the library, which clamps it to 1 through 21.
	 */
	public void setZoom(int zoomLevel) {
		mapView.zoom = zoomLevel;
		mapView.invalidate();
	}
}
