/*
 * Detail screen for one historical earthquake. It reads the earthquake as JSON from the incoming
 * bundle, shows its text, centres the map on it and loads its comments in the background. The user
 * can swap the map for a comment form. A valid name and comment are sent through an AsyncTask, and
 * on success this screen is reopened with the same bundle so the comment list is fetched again.
 * Both paths write the comments field on a background thread and read it on the UI thread.
 */
package com.garrira.quake;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.gson.Gson;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Trace;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.CommentItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.TarihiDepremDO;
import com.garrira.quake.model.YorumDO;
import com.garrira.quake.service.DepremService;

import java.util.List;

@EActivity(R.layout.tarihi_deprem)
public class TarihiDepremActivity extends BaseMapActivity {

	@ViewById(R.id.depremMap)
	MapView depremMap;
	
	@ViewById(R.id.depremInformationLayout)
	RelativeLayout depremInformationLayout;
	
	@ViewById(R.id.location)
	TextView location;
	
	@ViewById(R.id.date)
	TextView date;
	
	@ViewById(R.id.siddetDerinlik)
	TextView siddetDerinlik;
	
	@ViewById(R.id.commentList)
	ListView commentList;
	
	@ViewById(R.id.commentFormLayout)
	TableLayout commentFormLayout;
	
	@ViewById(R.id.nameForm)
	EditText nameForm;
	
	@ViewById(R.id.commentForm)
	EditText commentForm;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	
	@ViewById(R.id.tarihiButtonLayout)
	LinearLayout tarihiButtonLayout;
	
	List<YorumDO> comments;
	TarihiDepremDO earthquake;
	CommentItemAdapter adapter;
	
	@AfterViews
	void selectTabFromFootbar() {
		// The footer navigation and addComment both read from this bundle; it must carry the
		// "earthquake" JSON written by the list screen.
		bundle = getIntent().getExtras();
		tarihiButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		getEarthquake();
		
		nameForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		commentForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	/**
	 * Parsing, the two posted UI updates and the comment request all start off the UI thread; the
	 * text and map updates are posted before the comment request, so they can appear while the
	 * comments load.
	 */
	@Background
	void getEarthquake(){
		Gson gson = new Gson();
		earthquake = gson.fromJson(bundle.getString("earthquake"), TarihiDepremDO.class);
		fillEarthquakeInformation();
		handleMapOperations();
		
		// The same "tarihi" tag is passed here and in addComment.
		comments = DepremService.getCommentsOfEarthquake(earthquake.getId(), "tarihi");
		// Called after comments is assigned, so the adapter receives the fetched list.
		fillCommentList();
	}
	
	@UiThread
    public void fillCommentList(){
		adapter = new CommentItemAdapter(this, comments);
		commentList.setAdapter(adapter);
    }
	
	@UiThread
    public void fillEarthquakeInformation(){
		location.setText(earthquake.getLokasyon());
		date.setText("Tarih: " + earthquake.getTarih() + " , Şiddeti: " + earthquake.getSiddeti());
    }
    
	@UiThread
    public void handleMapOperations(){
		mc = depremMap.getController();
		
		// Coordinates arrive as strings, but GeoPoint takes integer microdegrees; 41.5 becomes
		// 41500000 after multiplying by 1E6, and the cast truncates toward zero.
		double lat = Double.parseDouble(earthquake.getLat());
		double lng = Double.parseDouble(earthquake.getLng());
		p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		MapOverlay mapOverlay = new MapOverlay();
		// Clearing first keeps a single marker overlay even if this method runs again.
		depremMap.getOverlays().clear();
		depremMap.getOverlays().add(mapOverlay);
		
		mc.animateTo(p);
		mc.setZoom(10);
		
		depremMap.invalidate();
    }
    
	@Click(R.id.backButton)
	void onClickBackButton(){
		finish();
	}
	
	@Click(R.id.addButton)
	void onClickAddButton(){
		// Toggles between the map and the comment form, re-anchoring the information block below
		// whichever of the two is now visible.
		if(commentFormLayout.getVisibility() == View.GONE){
			depremMap.setVisibility(View.GONE);
			commentFormLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.commentFormLayout);
			depremInformationLayout.setLayoutParams(params);
		}else{
			depremMap.setVisibility(View.VISIBLE);
			commentFormLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, R.id.depremMap);
			depremInformationLayout.setLayoutParams(params);
		}
	}
	
	@Click(R.id.iptalButton)
	void onClickIptalButton(){
		nameForm.setText("");
		commentForm.setText("");
		
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The token of nameForm's window closes the keyboard for either field, since both fields
		// share that window.
		inputMethodManager.hideSoftInputFromWindow(nameForm.getWindowToken(), 0);
		
		// Restores the same layout as the else branch of onClickAddButton.
		depremMap.setVisibility(View.VISIBLE);
		commentFormLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.depremMap);
		depremInformationLayout.setLayoutParams(params);
	}
	
	@Click(R.id.commentButton)
	void commentOnEarthquake(){
		String name = nameForm.getText().toString();
		String comment = commentForm.getText().toString();
		
		// The name is checked first, so only one toast appears even when both fields are invalid.
		if(!checkFormInput(name, "name")){
			displayToast(TarihiDepremActivity.this, "İsminizin uzunluğu 3-25 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}else if(!checkFormInput(comment, "comment")){
			displayToast(TarihiDepremActivity.this, "Yorumunuzun uzunluğu 3-50 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}else{
			AddCommentTask addCommentTask = new AddCommentTask();
	        addCommentTask.execute(name, comment);
		}
	}
	
	/**
	 * Accepts a name of 3 to 25 characters and a comment of 3 to 50, measured with
	 * String.length(); for example, a 2-character name or a 51-character comment fails, and any
	 * other type value always returns false.
	 */
	boolean checkFormInput(String input, String type){
		if(type.equals("name")){
			if(input.length() > 2 && input.length() < 26){
				return true;
			}
		}else{
			if(type.equals("comment")){
				if(input.length() > 2 && input.length() < 51){
					return true;
				}
			}
		}
		
		return false;
	}
	
	@Click({R.id.tarihiDepremlerNavigation, R.id.tarihiDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToTarihiDepremlerActivity(){
		makeIntent(TarihiDepremActivity.this, TarihiDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.bilgiNavigation, R.id.bilgiNavigationButton})
	@Trace(level = Log.INFO)
	void goToBilgiActivity(){
		makeIntent(TarihiDepremActivity.this, BilgiActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.onemliDepremlerNavigation, R.id.onemliDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToOnemliDepremlerActivity(){
		makeIntent(TarihiDepremActivity.this, OnemliDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.sonDepremlerNavigation, R.id.sonDepremlerNavigationButton})
	@Trace(level = Log.INFO)
	void goToSonDepremlerActivity(){
		makeIntent(TarihiDepremActivity.this, SonDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click({R.id.digerNavigation, R.id.digerNavigationButton})
	@Trace(level = Log.INFO)
	void goToDigerActivity(){
		makeIntent(TarihiDepremActivity.this, DigerActivity_.class, bundle, true, true);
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
	 * Runs on the AsyncTask's worker thread; it parses the earthquake from the bundle again
	 * instead of using the earthquake field, and leaves the service result in comments for
	 * onPostExecute to check.
	 */
	void addComment(String name, String comment){
		Gson gson = new Gson();
		TarihiDepremDO deprem = gson.fromJson(bundle.getString("earthquake"), TarihiDepremDO.class);
		comments = DepremService.commentOnEarthquake(deprem.getId(), name, comment, "tarihi");
	}
	
	/**
	 * An inner class, so it can reach the activity's fields and dialog helpers; onPreExecute,
	 * doInBackground and onPostExecute run in that order, the first and last on the UI thread.
	 */
	protected class AddCommentTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
        	addComment(params[0], params[1]);
        	return null;
        }

        @Override
        protected void onPostExecute(String result) {
        	// The dismissal is posted, so it runs after the show that onPreExecute posted earlier.
        	finishProgressDialog();
        	// A null result from the service is treated as failure; the form stays open with its
        	// text so the user can retry.
        	if(comments == null){
        		displayToast(TarihiDepremActivity.this, "Yorumunuz şu anda eklenemiyor! Daha sonra tekrar deneyin!", Toast.LENGTH_LONG);
        	}else{
        		bundle.putString("earthquake", bundle.getString("earthquake"));
				// Reopening this screen with the same bundle runs getEarthquake again, so the
				// comment list is fetched anew.
				makeIntent(TarihiDepremActivity.this, TarihiDepremActivity_.class, bundle, true, false);
        	}
        }

        @Override
        protected void onPreExecute() {
        	displayProgressDialog("Yorumunuz ekleniyor...");
        }
	}
}
