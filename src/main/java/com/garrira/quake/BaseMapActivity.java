/*
 * Map-screen counterpart of BaseActivity: it applies the same portrait, untitled, fullscreen
 * window setup and the same navigation and toast helpers, and adds the state a map screen needs.
 * Subclasses fill mc with the map's controller and p with the point to mark, then add a
 * MapOverlay. The overlay reads p on every redraw to place the pin bitmap.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.garrira.quake.application.DepremApplication;

public class BaseMapActivity extends MapActivity {

	MapView depremMap;
	DepremApplication app;
	MapController mc;
	/**
	 * Point read by MapOverlay.draw; it has to be set before the overlay is added to a map, since
	 * each draw projects it to screen pixels.
	 */
	GeoPoint p;
	Bundle bundle;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		
		app = (DepremApplication) getApplicationContext();
	}
	
	/**
	 * MapActivity requires this answer; false reports that no route is drawn on the map.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void makeIntent(Context currentActivity,
			Class<?> targetActivity, Bundle bundle, boolean callFinish, boolean windowRefresh){
	    
		Intent intent = new Intent(currentActivity, targetActivity);
	    intent.putExtras(bundle);  
	    
	    if(windowRefresh){
	    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
	    }
	    
	    startActivity(intent);
	    
	    if(callFinish){
	    	finish();
	    }
	}
	
	public void displayToast(Context context, String text, int length){
		Toast msg = Toast.makeText(context, text, length);
		// The toast is centered, with its default offsets halved.
		msg.setGravity(Gravity.CENTER, msg.getXOffset() / 2, msg.getYOffset() / 2);
		msg.show();
	}
	
	// Draws the pin bitmap at the current point p
	class MapOverlay extends com.google.android.maps.Overlay
	{
	    @Override
	    public boolean draw(Canvas canvas, MapView mapView, 
	    boolean shadow, long when) 
	    {
	        super.draw(canvas, mapView, shadow);                   

	        Point screenPts = new Point();
	        // Converts the geographic point to pixel coordinates for the map's current position
	        // and zoom.
	        mapView.getProjection().toPixels(p, screenPts);

	        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pin);            
	        // The bitmap's top-left corner goes 34 pixels above the projected point, raising the
	        // pin above the spot; a point projected to (120, 300) draws from (120, 266).
	        canvas.drawBitmap(bmp, screenPts.x, screenPts.y - 34, null);         
	        return true;
	    }
	}

	public DepremApplication getApp() {
		return app;
	}

	public void setApp(DepremApplication app) {
		this.app = app;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
}
