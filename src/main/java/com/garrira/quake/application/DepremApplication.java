/*
 * Holds app-wide state for the earthquake app: static ad and version settings, a helper that adds
 * a loaded AdMob banner to a layout, and lists of recent, important and historical earthquakes
 * plus a DepremService. Activities reach the instance fields through the Application object, so
 * data stored with a setter is seen by every screen that later calls the matching getter. The
 * static fields are class-level and independent of the Application instance.
 */
package com.garrira.quake.application;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garrira.quake.model.DepremDO;
import com.garrira.quake.model.OnemliDepremDO;
import com.garrira.quake.model.TarihiDepremDO;
import com.garrira.quake.service.DepremService;

import java.util.ArrayList;
import java.util.List;

public class DepremApplication extends Application{
	


	//App Properties
	static boolean fullScreenAdEnabled = false;
	
	public static String admobAdUnitId = "YOUR_ADMOB_AD_UNIT_ID";
	public static String appVersion = "1.0";
	public static String version="";
	public static String adType="";
	public static String urlExtension="";
	
	//Static Methods
	public static void setAdmobBanner(Activity activity, RelativeLayout adsLayout){
		// Reads admobAdUnitId at call time, so setAdmobAdUnitId must run first for a different
		// unit to be used.
		AdView adView = new AdView(activity, AdSize.BANNER, admobAdUnitId);
		// Both dimensions fill the parent, and ALIGN_PARENT_BOTTOM takes effect because adsLayout
		// is a RelativeLayout, pinning the banner to its bottom edge.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adView.setLayoutParams(lp);
		adsLayout.addView(adView);
		// A default AdRequest with no extra settings; loadAd requests an ad into the view just
		// attached.
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	
	DepremService service = new DepremService();
	
	/**
	 * The lists start empty rather than null, so getters return an empty list before any setter
	 * runs; setters replace the list object rather than copying it.
	 */
	List<DepremDO> lastEarthquakes = new ArrayList<DepremDO>();
	List<OnemliDepremDO> importantEarthquakes = new ArrayList<OnemliDepremDO>();
	List<TarihiDepremDO> historicalEarthquakes = new ArrayList<TarihiDepremDO>();
	
	public DepremService getService() {
		return service;
	}
	public void setService(DepremService service) {
		this.service = service;
	}
	public List<OnemliDepremDO> getImportantEarthquakes() {
		return importantEarthquakes;
	}
	public void setImportantEarthquakes(List<OnemliDepremDO> importantEarthquakes) {
		this.importantEarthquakes = importantEarthquakes;
	}
	public List<TarihiDepremDO> getHistoricalEarthquakes() {
		return historicalEarthquakes;
	}
	public void setHistoricalEarthquakes(List<TarihiDepremDO> historicalEarthquakes) {
		this.historicalEarthquakes = historicalEarthquakes;
	}	
	public List<DepremDO> getLastEarthquakes() {
		return lastEarthquakes;
	}
	public void setLastEarthquakes(List<DepremDO> lastEarthquakes) {
		this.lastEarthquakes = lastEarthquakes;
	}

	public static boolean isFullScreenAdEnabled() {
		return fullScreenAdEnabled;
	}
	public static void setFullScreenAdEnabled(boolean fullScreenAdEnabled) {
		DepremApplication.fullScreenAdEnabled = fullScreenAdEnabled;
	}
	public static String getAppVersion() {
		return appVersion;
	}
	public static void setAppVersion(String appVersion) {
		DepremApplication.appVersion = appVersion;
	}
	public static String getVersion() {
		return version;
	}
	public static void setVersion(String version) {
		DepremApplication.version = version;
	}
	public static String getAdType() {
		return adType;
	}
	public static void setAdType(String adType) {
		DepremApplication.adType = adType;
	}

	public static String getAdmobAdUnitId() {
		return admobAdUnitId;
	}

	public static void setAdmobAdUnitId(String admobAdUnitId) {
		DepremApplication.admobAdUnitId = admobAdUnitId;
	}
}
