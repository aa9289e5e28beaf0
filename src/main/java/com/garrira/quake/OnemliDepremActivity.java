/*
 * Detail screen for one important earthquake, built from the JSON that the list screen puts under
 * the earthquake key. After views are bound, a background step parses that JSON with Gson and
 * hands UI work back to the main thread in order: text fields, the map pin, then the comment list
 * fetched from DepremService for the onemliler category. Tapping add swaps the map for a comment
 * form. A valid submission posts the comment in an AsyncTask behind a modal progress dialog and,
 * on success, restarts this screen. The earthquake and comments fields are written on background
 * threads and read by the UI-thread methods.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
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
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.CommentItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.OnemliDepremDO;
import com.garrira.quake.model.YorumDO;
import com.garrira.quake.service.DepremService;

import java.util.List;

@EActivity(R.layout.activity_onemli_deprem)
public class OnemliDepremActivity extends BaseMapActivity{
	
	/**
	 * Bound to the layout here; it hides the base class field of the same name, so code in this
	 * class uses this one.
	 */
	@ViewById(R.id.depremMap)
	MapView depremMap;

	@ViewById(R.id.location)
	TextView location;
	
	@ViewById(R.id.date)
	TextView date;
	
	@ViewById(R.id.siddetDerinlik)
	TextView siddetDerinlik;
	
	@ViewById(R.id.onemliButtonLayout)
	LinearLayout onemliButtonLayout;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	
	@ViewById(R.id.commentList)
	ListView commentList;
	
	@ViewById(R.id.nameForm)
	EditText nameForm;
	
	@ViewById(R.id.commentForm)
	EditText commentForm;
	
	@ViewById(R.id.commentFormLayout)
	TableLayout commentFormLayout;
	
	@ViewById(R.id.depremInformationLayout)
	RelativeLayout depremInformationLayout;
	
	CommentItemAdapter adapter;
	/**
	 * Set by the background load and by addComment; null after a failed post, which is how
	 * AddCommentTask detects failure.
	 */
	List<YorumDO> comments;
	OnemliDepremDO earthquake;
	
	@AfterViews
	void selectTabFromFootbar(){
		bundle = getIntent().getExtras();
		onemliButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		getEarthquake();
		nameForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		commentForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	@Background
	void getEarthquake(){
		Gson gson = new Gson();  

		earthquake = gson.fromJson(bundle.getString("earthquake"), OnemliDepremDO.class);
		
		fillEarthquakeInformation();
		
		handleMapOperations();
		
		// The same id and category are passed when posting in addComment.
		comments = DepremService.getCommentsOfEarthquake(earthquake.getId(), "onemliler");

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
		siddetDerinlik.setText("Can Kaybı: " + earthquake.getCankaybi() + " , Hasarlı Bina: " + earthquake.getHasarlibina());
	}
	
	@UiThread
	public void handleMapOperations(){
		mc = depremMap.getController();
		// Coordinates arrive as strings and must parse as numbers, or parseDouble throws
		// NumberFormatException.
		double lat = Double.parseDouble(earthquake.getLat());
		double lng = Double.parseDouble(earthquake.getLng());
		
	    // GeoPoint takes integer microdegrees, so the degrees are scaled by 1E6 and truncated; for
	    // example, lat 40.5 becomes 40500000.
	    p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	    	
		MapOverlay mapOverlay = new MapOverlay();
		// Clearing first keeps a single pin if this runs again on the same map.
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
		// Toggles between map and comment form; depremInformationLayout is re-anchored, centered
		// horizontally, below whichever of the two is now visible.
		if(commentFormLayout.getVisibility() == View.GONE){
			depremMap.setVisibility(View.GONE);
			commentFormLayout.setVisibility(View.VISIBLE);
			
			RelativeLayout.LayoutParams params = 
				    new RelativeLayout.LayoutParams(
				        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL); 
			params.addRule(RelativeLayout.BELOW, R.id.commentFormLayout);
			
			depremInformationLayout.setLayoutParams(params);
		}else{
			depremMap.setVisibility(View.VISIBLE);
			commentFormLayout.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams params = 
				    new RelativeLayout.LayoutParams(
				        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL); 
			params.addRule(RelativeLayout.BELOW, R.id.depremMap);
			
			depremInformationLayout.setLayoutParams(params);
		}
	}
	
	@Click(R.id.iptalButton)
	void onClickIptalButton(){
		nameForm.setText("");
		commentForm.setText("");
		
		// Hides the keyboard using the name field's window token; both fields sit in the same
		// window, so either token works.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameForm.getWindowToken(), 0);
		
		// Restores the map layout the same way the add button's closing branch does.
		depremMap.setVisibility(View.VISIBLE);
		commentFormLayout.setVisibility(View.GONE);
		
		RelativeLayout.LayoutParams params = 
			    new RelativeLayout.LayoutParams(
			        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL); 
			params.addRule(RelativeLayout.BELOW, R.id.depremMap);		
		depremInformationLayout.setLayoutParams(params);
	}
	
	@Click(R.id.commentButton)
	void commentOnEarthquake(){
		String name = nameForm.getText().toString();
		String comment = commentForm.getText().toString();
		
		// Name is checked first, so a bad name and a bad comment together produce only the name
		// message.
		if(!checkFormInput(name, "name")){
			displayToast(this, "İsminizin uzunluğu 3-25 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}else if(!checkFormInput(comment, "comment")){
			displayToast(this, "Yorumunuzun uzunluğu 3-50 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}else{
			AddCommentTask addCommentTask = new AddCommentTask();
			// Arguments arrive in doInBackground as params[0] and params[1].
			addCommentTask.execute(name, comment);
		}
	}
	
	/**
	 * Accepts a name of 3 to 25 characters and a comment of 3 to 50, counted by String.length; any
	 * other type value fails. For example, a 2-character name gives false, a 25-character name
	 * true, and a 26-character name false.
	 */
	boolean checkFormInput(String input, String type){
		boolean result = true;
		
		if(type.equals("name")){
			if(input.length() <= 2 || input.length() >= 26){
				result = false;
			}
		}else if(type.equals("comment")){
			if(input.length() <= 2 || input.length() >= 51){
				result = false;
			}
		}else{
			result = false;
		}
		
		return result;
	}
	
	@Click(R.id.tarihiDepremlerButtonLayout)
	void goToTarihiDepremlerActivity(){
		makeIntent(this, TarihiDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.bilgiButtonLayout)
	void goToBilgiActivity(){
		makeIntent(this, BilgiActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.onemliDepremlerButtonLayout)
	void goToOnemliDepremlerActivity(){
		// Footer tabs finish this screen and clear above an existing target instance, including
		// the list this detail came from.
		makeIntent(this, OnemliDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.sonDepremlerButtonLayout)
	void goToSonDepremlerActivity(){
		makeIntent(this, SonDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.digerButtonLayout)
	void goToDigerActivity(){
		makeIntent(this, DigerActivity_.class, bundle, true, true);
	}
	
	/**
	 * Not annotated for the UI thread, so it must be called from it; here only onPreExecute calls
	 * it, and only onPostExecute dismisses it.
	 */
	public void displayProgressDialog(String message) {
		progressDialog = new ProgressDialog(OnemliDepremActivity.this);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	public void finishProgressDialog() {
		progressDialog.dismiss();
	}
	
	/**
	 * Runs inside doInBackground; the service result replaces comments, and onPostExecute reads a
	 * null result as failure.
	 */
	void addComment(String name, String comment){
		Gson gson = new Gson();  
		
		// The earthquake is re-read from the same bundle key.
		OnemliDepremDO deprem = gson.fromJson(bundle.getString("earthquake"), OnemliDepremDO.class);
		
		comments = DepremService.commentOnEarthquake(deprem.getId(), name, comment, "onemliler");
	}
	
	protected class AddCommentTask extends
			  AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			addComment(params[0], params[1]);
	        return null;
		}
	    
		@Override
		protected void onPostExecute(String result) {
			finishProgressDialog();
			
			// Runs on the UI thread after doInBackground, so comments already holds the post
			// result.
			if(comments == null){
				displayToast(OnemliDepremActivity.this, "Yorumunuz şu anda eklenemiyor! Daha sonra tekrar deneyin!", Toast.LENGTH_LONG);
			}else{
				bundle.putString("earthquake", bundle.getString("earthquake"));
				// Reopens this detail with the same bundle and finishes the current instance, so
				// the comment list is fetched afresh.
				makeIntent(OnemliDepremActivity.this, OnemliDepremActivity_.class, bundle, true, false);
			}
			
		}
		
		@Override
		protected void onPreExecute() {
			displayProgressDialog("Yorumunuz ekleniyor...");
		}
	}	
}
