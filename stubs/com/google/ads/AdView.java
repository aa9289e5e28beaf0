/*
 * Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not rebuilt here: the banner
 * is an empty view and no ad is requested. Only the members the app calls; see README.md.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * The banner's place on the screen; it shows nothing.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Loads nothing, unlike the SDK, which requests and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
