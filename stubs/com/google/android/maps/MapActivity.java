/*
 * Stand-in for the Google Maps v1 add-on library (com.google.android.maps), which no registry serves.
 * Only the members the app calls; see README.md.
 */
package com.google.android.maps;

import android.app.Activity;

/**
 * The activity a MapView lives in.
 */
public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
