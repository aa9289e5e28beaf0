/*
 * Shows a list of recent earthquakes from DepremService and lets the user narrow the query with
 * four spinners. Once the views exist, the spinners are wired and a background fetch starts. That
 * fetch posts a progress dialog, the list fill and the dialog dismissal to the UI thread, and they
 * run in that order. The four selected* fields are the state shared by the spinner listeners, the
 * reset button and every fetch; each holds the chosen entry's index as a string. Tapping a row
 * writes that earthquake as JSON into the shared bundle and opens the detail screen, while the
 * footer buttons open the other sections.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Trace;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.SonDepremlerItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.config.Config;
import com.garrira.quake.model.DepremDO;
import com.garrira.quake.service.DepremService;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.son_depremler)
public class SonDepremlerActivity extends BaseActivity {

	@ViewById(R.id.sonDepremlerList)
	ListView sonDepremlerList;
	
	@ViewById(R.id.detayliSorguLayout)
	TableLayout detayliSorguLayout;
	
	@ViewById(R.id.detayliSorguButton)
	Button detayliSorguButton;
	
	@ViewById(R.id.sifirlaButton)
	Button sifirlaButton;
	
	@ViewById(R.id.sorgulaButton)
	Button sorgulaButton;
	
	@ViewById(R.id.sehir)
	Spinner sehir;
	
	@ViewById(R.id.tarihSiddetDerinlik)
	Spinner tarihSiddetDerinlik;
	
	@ViewById(R.id.azalanArtan)
	Spinner azalanArtan;
	
	@ViewById(R.id.sonucSayisi)
	Spinner sonucSayisi;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	
	@ViewById(R.id.sonButtonLayout)
	LinearLayout sonButtonLayout;
	
	/**
	 * Each fetch replaces this list on the background thread, and fillEarthquakesList reads it on
	 * the UI thread; the fill is posted only after the assignment, so the read always follows the
	 * write.
	 */
	List<DepremDO> earthquakes = new ArrayList<DepremDO>();
	SonDepremlerItemAdapter adapter;
	
	ArrayAdapter<String> sehirAdapter;
	ArrayAdapter<String> tarihSiddetDerinlikAdapter;
	ArrayAdapter<String> azalanArtanAdapter;
	ArrayAdapter<String> sonucSayisiAdapter;
	
	/**
	 * Query parameters sent to DepremService, each the decimal index of the chosen spinner entry
	 * as returned by findItemInArray; "0" is the first entry and is also the value the reset
	 * button restores.
	 */
	String selectedSehir = "0";
	String selectedTarihSiddetDerinlik = "0";
	String selectedAzalanArtan = "0";
	String selectedSonucSayisi = "0";
	
	@AfterViews
	void selectTabFromFootbar() {
		// Keeps the extras this activity was started with so the navigation calls and the row tap
		// can pass them on; the row tap writes into this same bundle.
		bundle = getIntent().getExtras();
		sonButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		setSpinners();
		// The first fetch runs before the user has picked anything, so it uses the initial "0"
		// parameters.
		getEarthquakes();
		
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	/**
	 * Runs off the UI thread so the network call does not block the screen; the three UI methods
	 * it calls are each posted and run in the order they are called.
	 */
	@Background
	void getEarthquakes(){
		displayProgressDialog("Depremler yükleniyor...");
		earthquakes = DepremService.getLastEarthquakes(selectedSehir, selectedTarihSiddetDerinlik, selectedAzalanArtan, selectedSonucSayisi);
		// Called only after earthquakes has been reassigned, so the adapter is built from the new
		// result.
		fillEarthquakesList();
		finishProgressDialog();
	}
	
	@UiThread
	void fillEarthquakesList(){
		// A new adapter is built for every fetch rather than updating the old one, so the list
		// always mirrors the last result.
		adapter = new SonDepremlerItemAdapter(this, earthquakes);
		sonDepremlerList.setAdapter(adapter);
		final Gson gson = new Gson();
		
		sonDepremlerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
				v.setBackgroundResource(R.layout.son_depremler_list_item_clicked_background);
				
				// The 200 ms delay lets the clicked background show before the detail screen
				// opens; the normal background is restored after navigation starts, so the row is
				// not left highlighted on return.
				v.postDelayed(new Runnable() {
		            public void run() {
						Object item = sonDepremlerList.getItemAtPosition(position);
						DepremDO earthquake = (DepremDO) item;
						// Each tap overwrites the same key, so the detail screen only ever sees
						// the last tapped earthquake.
						bundle.putString("earthquake", gson.toJson(earthquake));
						makeIntent(SonDepremlerActivity.this, SonDepremActivity_.class, bundle, false, false);
						v.setBackgroundResource(R.layout.son_depremler_list_item_background);
		            }
		        }, 200);
			}
		});
	}
	
	@Click({R.id.tarihiDepremlerNavigation, R.id.tarihiDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToTarihiDepremlerActivity(){
		makeIntent(SonDepremlerActivity.this, TarihiDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.onemliDepremlerNavigation, R.id.onemliDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToOnemliDepremlerActivity(){
		makeIntent(SonDepremlerActivity.this, OnemliDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.bilgiNavigation, R.id.bilgiNavigationButton})
	@Trace(level = Log.INFO)
	void goToBilgiActivity(){
		makeIntent(SonDepremlerActivity.this, BilgiActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.digerNavigation, R.id.digerNavigationButton})
	@Trace(level = Log.INFO)
	void goToDigerActivity(){
		makeIntent(SonDepremlerActivity.this, DigerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.detayliSorguButton)
	void detayliSorguFormAnimation(){
		// Toggles the detailed query form: when hidden it fades in and the button reads "kapat";
		// otherwise it fades out and the original label returns.
		if(detayliSorguLayout.getVisibility() == View.GONE){
			detayliSorguLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			detayliSorguLayout.setVisibility(View.VISIBLE);
			detayliSorguButton.setText("kapat");
		} else {
			detayliSorguLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			detayliSorguLayout.setVisibility(View.GONE);
			detayliSorguButton.setText("detaylı sorgu");
		}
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
	
	/**
	 * Uses whatever the spinner listeners last stored in the selected* fields; the spinners
	 * themselves are not read here.
	 */
	@Click(R.id.sorgulaButton)
	public void onClickSorgulaButton(){
		getEarthquakes();
	}
	
	@Click(R.id.sifirlaButton)
	public void onClickSifirlaButton(){
		// The fields are reset directly, so the next query uses "0" even if a spinner does not
		// report a selection change.
		selectedSehir = "0";
		selectedTarihSiddetDerinlik = "0";
		selectedAzalanArtan = "0";
		selectedSonucSayisi = "0";
		
		// Moves each spinner back to its first entry so the visible choice matches the reset
		// parameters.
		sehir.setSelection(0, true);
		tarihSiddetDerinlik.setSelection(0, true);
		azalanArtan.setSelection(0, true);
		sonucSayisi.setSelection(0, true);
	}
	
	@UiThread
	public void setSpinners(){
		// Each spinner gets the same three steps: an adapter over its Config array, a dropdown
		// layout, and a listener that maps the chosen text back to its index in that same array.
		sehirAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, Config.sehir);
		sehirAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		sehir.setAdapter(sehirAdapter);
		
		sehir.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				String cityName = (String) parent.getItemAtPosition(pos);
				
				// The item text is looked up again in Config.sehir to recover its position; for
				// example, the third entry yields "2".
				selectedSehir = findItemInArray(cityName, Config.sehir);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		tarihSiddetDerinlikAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, Config.tarihSiddetDerinlik);
		tarihSiddetDerinlikAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		tarihSiddetDerinlik.setAdapter(tarihSiddetDerinlikAdapter);
		
		tarihSiddetDerinlik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				String tarihSiddetDerinlikName = (String) parent.getItemAtPosition(pos);
				
				selectedTarihSiddetDerinlik = findItemInArray(tarihSiddetDerinlikName, Config.tarihSiddetDerinlik);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		azalanArtanAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, Config.azalanArtan);
		azalanArtanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		azalanArtan.setAdapter(azalanArtanAdapter);
		
		azalanArtan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				String azalanArtanName = (String) parent.getItemAtPosition(pos);
				
				selectedAzalanArtan = findItemInArray(azalanArtanName, Config.azalanArtan);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		sonucSayisiAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, Config.sonucSayisi);
		sonucSayisiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
		sonucSayisi.setAdapter(sonucSayisiAdapter);
		
		sonucSayisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				String sonucSayisiName = (String) parent.getItemAtPosition(pos);
				
				selectedSonucSayisi = findItemInArray(sonucSayisiName, Config.sonucSayisi);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	/**
	 * Linear search that returns the index of the first element equal to name, as a decimal
	 * string; with duplicate entries the lower index always wins, so ["a","b","b"] with "b" gives
	 * "1".
	 */
	String findItemInArray(String name, String [] arr){
		for(int i = 0; i < arr.length; i++){
			if(name.equals(arr[i])){
				return Integer.valueOf(i).toString();
			}
		}
		
		// Reached when name matches no element or the array is empty; the caller then stores null
		// as its query parameter.
		return null;
	}
}
