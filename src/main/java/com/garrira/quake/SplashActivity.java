/*
 * Start-up screen that waits three seconds after its views are ready, then loads the application
 * settings in the background. From there it either shows a connection error, opens the update URL
 * named in the settings, or moves on to the recent earthquakes screen. Separately, it counts
 * launches in shared preferences to decide whether full-screen ads are on for this run.
 */
package com.garrira.quake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Trace;
import com.googlecode.androidannotations.annotations.UiThread;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.AyarDO;
import com.garrira.quake.service.DepremService;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

@EActivity(R.layout.splash)
public class SplashActivity extends BaseActivity {

	/**
	 * The 3000 ms delay keeps the splash visible; the settings load itself then runs on a
	 * background thread.
	 */
	@AfterViews
	@Trace(level = Log.INFO)
	@UiThread(delay = 3000)
	void splashScreen() {
		checkVersion();
	}
	
	// Check for new version of the application
	@Background
	@Trace(level = Log.INFO)
	public void checkVersion() {
		List<AyarDO> settings = new ArrayList<AyarDO>();
		
		try{
			settings = DepremService.getSettingsOfApplication();
		}catch(Exception e){
			// On failure the alert is posted and the method stops, so stopSplash is never reached;
			// the alert's only button closes this screen.
			showAlert();
			return;
		}
		
		// Only the first settings entry is read; its ad type and version are stored in
		// DepremApplication for other screens.
		DepremApplication.setAdType(settings.get(0).getReklam());
		DepremApplication.setVersion(settings.get(0).getVersion());
		
		// check version's to show force update page
		if(!DepremApplication.appVersion.equals(settings.get(0).getSonappmiz())) {
			Uri marketUri = Uri.parse(settings.get(0).getSonappmizurl());
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
			// Ends the process right after handing the URL to a viewer, so the lines below never
			// run in that case.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		
		DepremApplication.urlExtension = "";
		
		stopSplash();
	}
	
	@Trace(level = Log.INFO)
	@UiThread
	void showAlert() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
		alertDialogBuilder.setTitle("Baglanti Problemi!");
		alertDialogBuilder.setMessage("Sunucuya baglanilamiyor. Internet baglantinizi kontrol edin.").setCancelable(false).setNegativeButton("Kapat", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	@AfterViews
	@Trace(level = Log.INFO)
	void setFullScreenAdEnabled(){
		SharedPreferences preferences = getSharedPreferences("deprem_preferences", MODE_PRIVATE);
		int launchCount = preferences.getInt("launchCount", 0);
		launchCount++;
		Logger.getAnonymousLogger().info("Get launch count: " + Integer.valueOf(launchCount).toString());
		// commit writes synchronously, so the new count is stored before the delayed version check
		// can end the process.
		preferences.edit().putInt("launchCount", launchCount).commit();
		
		// Full-screen ads stay off for the first three launches and then alternate: launch 4 on, 5
		// off, 6 on.
		if(launchCount > 3){
			if(launchCount % 2 == 0){
				DepremApplication.setFullScreenAdEnabled(true);
			}else{
				DepremApplication.setFullScreenAdEnabled(false);
			}
		}else{
			DepremApplication.setFullScreenAdEnabled(false);
		}
	}
	
	@Trace(level = Log.INFO)
	@UiThread
	void stopSplash(){
		// After page load goto last earthquakes activity
		bundle = new Bundle();
		// The fresh bundle created just above is the one that later screens keep passing along
		// through their navigation calls.
		makeIntent(SplashActivity.this, SonDepremlerActivity_.class, bundle, true, true);
	}
}
