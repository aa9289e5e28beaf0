/*
 * Shared base for the app's plain screens: onCreate locks portrait, removes the title bar, goes
 * fullscreen and caches the application object. Subclasses call makeIntent to switch screens while
 * passing their extras bundle along, and displayToast for centered messages.
 */
package com.garrira.quake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.garrira.quake.application.DepremApplication;

public class BaseActivity extends Activity {

	DepremApplication app;
	Bundle bundle;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// Window features must be requested before any content view is set, so this runs in
		// onCreate ahead of the subclass layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The cast requires the manifest to name DepremApplication as the application class;
		// otherwise it throws ClassCastException.
		app = (DepremApplication) getApplicationContext();
	}
	
	/**
	 * Starts targetActivity carrying every entry of bundle. windowRefresh adds
	 * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target is reused and the screens
	 * above it are closed. callFinish closes the caller after the start.
	 */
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
		msg.setGravity(Gravity.CENTER, msg.getXOffset() / 2, msg.getYOffset() / 2);
		msg.show();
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
