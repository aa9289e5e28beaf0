/*
 * List screen of historical earthquakes. The list is kept in the application object and fetched
 * from DepremService only while that cached list is empty, so later visits just rebuild the
 * adapter. The background fetch posts a progress dialog, the list fill and the dismissal to the UI
 * thread in that order. Tapping a row stores the chosen earthquake as JSON in the shared bundle
 * and opens the detail screen, which parses it back.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.util.Log;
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
import com.googlecode.androidannotations.annotations.Trace;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.TarihiDepremlerItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.TarihiDepremDO;
import com.garrira.quake.service.DepremService;

@EActivity(R.layout.tarihi_depremler)
public class TarihiDepremlerActivity extends BaseActivity {

	@ViewById(R.id.tarihiDepremlerList)
	ListView tarihiDepremlerList;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	
	@ViewById(R.id.tarihiButtonLayout)
	LinearLayout tarihiButtonLayout;
	
	TarihiDepremlerItemAdapter adapter;
	
	@AfterViews
	void selectTabFromFootbar() {
		bundle = getIntent().getExtras();
		tarihiButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		getEarthquakes();
		
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	@Background
	void getEarthquakes(){
		displayProgressDialog("Depremler yükleniyor...");
		
		// This is the cache check: an empty list means nothing has been loaded yet, so if the
		// service itself returns an empty list, the next visit fetches again.
		if(super.getApp().getHistoricalEarthquakes().size() == 0){
			super.getApp().setHistoricalEarthquakes(DepremService.getHistoricalEarthquakes());
		}
		
		// Called after the cache is filled, so the adapter is built from the loaded list.
		fillEarthquakesList();
		finishProgressDialog();
	}
	
	@UiThread
	void fillEarthquakesList(){
		// The adapter wraps the application's cached list directly, so every visit shows the same
		// loaded data.
		adapter = new TarihiDepremlerItemAdapter(this, super.getApp().getHistoricalEarthquakes());
		tarihiDepremlerList.setAdapter(adapter);
		final Gson gson = new Gson();
		
		tarihiDepremlerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
				v.setBackgroundResource(R.layout.son_depremler_list_item_clicked_background);
				
				// The 200 ms delay lets the pressed background show before navigation; the normal
				// background is restored afterwards for when the user comes back.
				v.postDelayed(new Runnable() {
		            public void run() {
						Object item = tarihiDepremlerList.getItemAtPosition(position);
						TarihiDepremDO earthquake = (TarihiDepremDO) item;
						// Written under the "earthquake" key that TarihiDepremActivity reads in
						// getEarthquake and addComment.
						bundle.putString("earthquake", gson.toJson(earthquake));
						makeIntent(TarihiDepremlerActivity.this, TarihiDepremActivity_.class, bundle, false, false);
						v.setBackgroundResource(R.layout.son_depremler_list_item_background);
		            }
		        }, 200);
			}
		});
	}
	
	@Click({R.id.onemliDepremlerNavigation, R.id.onemliDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToOnemliDepremlerActivity(){
		makeIntent(TarihiDepremlerActivity.this, OnemliDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.sonDepremlerNavigation, R.id.sonDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToSonDepremlerActivity(){
		makeIntent(TarihiDepremlerActivity.this, SonDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.bilgiNavigation, R.id.bilgiNavigationButton})
	@Trace(level = Log.INFO)
	void goToBilgiActivity(){
		makeIntent(TarihiDepremlerActivity.this, BilgiActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.digerNavigation, R.id.digerNavigationButton})
	@Trace(level = Log.INFO)
	void goToDigerActivity(){
		makeIntent(TarihiDepremlerActivity.this, DigerActivity_.class, bundle, true, true);
	}
	
	@UiThread
    public void displayProgressDialog(String message){
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
    }
    
	@UiThread
    public void finishProgressDialog(){
    	progressDialog.dismiss();
    }
}
