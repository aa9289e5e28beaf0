/*
 * List screen for important earthquakes. After views are bound, a background step shows a progress
 * dialog and fetches the list from DepremService only when the application's cached list is empty.
 * It then fills the ListView on the UI thread. Tapping a row serializes that earthquake to JSON
 * under the earthquake key and opens OnemliDepremActivity on top of this screen, which stays open
 * for back navigation.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.OnemliDepremlerItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.OnemliDepremDO;
import com.garrira.quake.service.DepremService;

@EActivity(R.layout.activity_onemli_depremler)
public class OnemliDepremlerActivity extends BaseActivity{

	@ViewById(R.id.onemliDepremlerList)
	ListView onemliDepremlerList;

	@ViewById(R.id.onemliButtonLayout)
	LinearLayout onemliButtonLayout;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	
	OnemliDepremlerItemAdapter adapter;
	
	@AfterViews
	void selectTabFromFootbar(){
		bundle = getIntent().getExtras();
		onemliButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		getEarthquakes();
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	@Background
	void getEarthquakes(){
		// The dialog is shown and dismissed on the UI thread, around the load that runs here in the
		// background.
		displayProgressDialog("Depremler yükleniyor...");
		
		// The list is cached on the application object, so it outlives this screen: a second visit
		// finds it non-empty and skips the service call.
		if(super.getApp().getImportantEarthquakes().size() == 0){
			super.getApp().setImportantEarthquakes(DepremService.getImportantEarthquakes());
		}
		
		fillEarthquakesList();
		
		// Posted after fillEarthquakesList from the same thread, so the main thread runs it after
		// the adapter is set.
		finishProgressDialog();
	}
	
	@UiThread
	void fillEarthquakesList(){
		// Reads the cached list from the application, so it sees what the background step stored
		// there.
		adapter = new OnemliDepremlerItemAdapter(this, super.getApp().getImportantEarthquakes());
		onemliDepremlerList.setAdapter(adapter);
		
		final Gson gson = new Gson();  
		
		onemliDepremlerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, final View v, final int position, long id) {
				// Marks the row as pressed, then waits 200 ms before navigating so the highlight
				// is visible. The normal background is restored after the detail screen is
				// started.
				v.setBackgroundResource(R.layout.son_depremler_list_item_clicked_background);
				
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						Object o = onemliDepremlerList.getItemAtPosition(position);
						
						OnemliDepremDO earthquake = (OnemliDepremDO)o;		
						// The detail screen parses this JSON back into OnemliDepremDO, so the
						// class must round-trip through Gson.
						bundle.putString("earthquake", gson.toJson(earthquake));	
						
						makeIntent(OnemliDepremlerActivity.this, OnemliDepremActivity_.class, bundle, false, false);
						
						v.setBackgroundResource(R.layout.son_depremler_list_item_background);						
					}
				}, 200);			
			}
		});
	}
	
	@Click(R.id.tarihiDepremlerButtonLayout)
	void goToTarihiDepremlerActivity(){
		makeIntent(this, TarihiDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.bilgiButtonLayout)
	void goToBilgiActivity(){
		makeIntent(this, BilgiActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.sonDepremlerButtonLayout)
	void goToSonDepremlerActivity(){
		makeIntent(this, SonDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.digerButtonLayout)
	void goToDigerActivity(){
		makeIntent(this, DigerActivity_.class, bundle, true, true);
	}
	
	@UiThread
	public void displayProgressDialog(String message) {
		progressDialog = new ProgressDialog(OnemliDepremlerActivity.this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	@UiThread
	public void finishProgressDialog() {
		progressDialog.dismiss();
	}
}
