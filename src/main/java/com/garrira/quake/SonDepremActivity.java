/*
 * Shows one earthquake whose JSON arrives in the intent extras under "earthquake", with its
 * details, a map marker and a comment list, and lets the user post a comment. After the views are
 * bound, a background method parses the JSON and loads the comments. It hands each view update to
 * UI-thread methods. Posting a comment runs through an AsyncTask that shows a blocking progress
 * dialog. If the service returns a list, the activity restarts itself with the same bundle, so the
 * fresh list is loaded by the normal startup path.
 */
package com.garrira.quake;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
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
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.adapter.CommentItemAdapter;
import com.garrira.quake.application.DepremApplication;
import com.garrira.quake.model.DepremDO;
import com.garrira.quake.model.YorumDO;
import com.garrira.quake.service.DepremService;

import java.util.List;

@EActivity(R.layout.son_deprem)
public class SonDepremActivity extends BaseMapActivity {
	
	@ViewById(R.id.depremInformationLayout)
	RelativeLayout depremInformationLayout;
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;
	@ViewById(R.id.sonButtonLayout)
	LinearLayout sonButtonLayout;
	@ViewById(R.id.commentFormLayout)
	TableLayout commentFormLayout;
	@ViewById(R.id.commentList)
	ListView commentList;
	/**
	 * Rebuilt on each call to fillCommentList, not reused.
	 */
	CommentItemAdapter adapter;
	@ViewById(R.id.location)
	TextView location;
	@ViewById(R.id.date)
	TextView date;
	@ViewById(R.id.siddetDerinlik)
	TextView siddetDerinlik;
	@ViewById(R.id.depremMap)
	MapView depremMap;
	
	@ViewById(R.id.nameForm)
	EditText nameForm;
	@ViewById(R.id.commentForm)
	EditText commentForm;
	
	/**
	 * Set by getEarthquake before any UI-thread method reads it, so the display methods depend on
	 * that ordering.
	 */
	DepremDO earthquake;
	/**
	 * Holds the list loaded at startup, then the service's reply after a post; null there is how
	 * AddCommentTask detects failure.
	 */
	List<YorumDO> comments;
	
	/**
	 * Reads the extras before starting getEarthquake, because that method parses bundle on its
	 * worker thread.
	 */
	@AfterViews
	void selectTabFromFootbar() {
		bundle = getIntent().getExtras();
		sonButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		getEarthquake();
		nameForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		commentForm.setImeOptions(EditorInfo.IME_ACTION_DONE);
		DepremApplication.setAdmobBanner(this, adsLayout);		

	}
	
	@Background
	void getEarthquake() {
		Gson gson = new Gson();
		// A missing or malformed "earthquake" extra fails here, before anything is shown.
		earthquake = gson.fromJson(bundle.getString("earthquake"), DepremDO.class);
		fillEarthquakeInformation();
		handleMapOperations();
		comments = DepremService.getCommentsOfEarthquake(earthquake.getId(), "son");
		fillCommentList();
	}
	
	@UiThread
	public void fillCommentList() {

		adapter = new CommentItemAdapter(this,comments);
		commentList.setAdapter(adapter);
	}
	
	@UiThread
	public void fillEarthquakeInformation() {
		location.setText(earthquake.getLokasyon());
		date.setText("Tarih: " + earthquake.getTarih2());
		siddetDerinlik.setText("Şiddeti: " + earthquake.getSiddeti() + " , " + "Derinlik: " + earthquake.getDerinlik() + " km.");
	}
	
	/**
	 * The map must already be bound, so this is only reached after the views are set up.
	 */
	@UiThread
	public void handleMapOperations() {
		mc = depremMap.getController();
		// Coordinates arrive as strings; a non-numeric value throws NumberFormatException.
		double lat = Double.parseDouble(earthquake.getLat());
		double lng = Double.parseDouble(earthquake.getLng());
		// GeoPoint takes integer microdegrees, so a latitude of 40.75 becomes 40750000.
		p = new GeoPoint((int)(lat*1E6),(int)(lng*1E6));
		MapOverlay mapOverlay = new MapOverlay();
		// Clearing first keeps a single marker if this method runs again.
		depremMap.getOverlays().clear();
		depremMap.getOverlays().add(mapOverlay);
		mc.animateTo(p);
		mc.setZoom(10);
		depremMap.invalidate();
	}
	
	@Click(R.id.backButton)
	void onClickBackButton() {
		finish();
	}
	
	/**
	 * Toggles between map and comment form. The information block is re-anchored below whichever
	 * one is now visible, since it is positioned relative to that view.
	 */
	@Click(R.id.addButton)
	void onClickAddButton() {
		RelativeLayout.LayoutParams layoutParams;
		if(commentFormLayout.getVisibility() == View.GONE) {
			depremMap.setVisibility(View.GONE);
			commentFormLayout.setVisibility(View.VISIBLE);
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.commentFormLayout);
			depremInformationLayout.setLayoutParams(layoutParams);
		}
		else {
			depremMap.setVisibility(View.VISIBLE);
			commentFormLayout.setVisibility(View.GONE);	
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.BELOW, R.id.depremMap);
			depremInformationLayout.setLayoutParams(layoutParams);
		}
	}
	
	/**
	 * Cancels the form. It leaves the same layout as the add button's second branch, with the map
	 * shown and the information block below it.
	 */
	@Click(R.id.iptalButton)
	void onClickIptalButton() {
		nameForm.setText("");
		commentForm.setText("");
		// Hiding needs a window token, and either field's token belongs to the same window.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameForm.getWindowToken(), 0);
		depremMap.setVisibility(View.VISIBLE);
		commentFormLayout.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.depremMap);
		depremInformationLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * The name is checked before the comment, so only the first failing field gets a toast. The
	 * task starts only when both pass.
	 */
	@Click(R.id.commentButton)
	void commentOnEarthquake() {
		String name = nameForm.getText().toString();
		String comment = commentForm.getText().toString();
		if(!checkFormInput(name,"name")) {
			displayToast(SonDepremActivity.this, "İsminizin uzunluğu 3-25 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}
		else if(!checkFormInput(comment,"comment")) {
			displayToast(SonDepremActivity.this, "Yorumunuzun uzunluğu 3-50 karakter arasında olmalıdır", Toast.LENGTH_LONG);
		}
		else {
			AddCommentTask addCommentTask = new AddCommentTask();
			addCommentTask.execute(name,comment);
		}
	}
	
	/**
	 * Bounds are exclusive: a name must be 3 to 25 characters and a comment 3 to 50. "Al" (length
	 * 2) fails, and so does any unknown type.
	 */
	boolean checkFormInput(String input, String type) {
		if(type.equals("name"))
			return input.length() > 2 && input.length() < 26;
		else if(type.equals("comment"))
			return input.length() > 2 && input.length() < 51;
		else
			return false;
	}
	
	/**
	 * Every navigation handler forwards the current bundle, so the earthquake extra travels with
	 * it.
	 */
	@Click({R.id.tarihiDepremlerNavigation, R.id.tarihiDepremlerNavigationButton})
	void goToTarihiDepremlerActivity() {
		makeIntent(this, TarihiDepremlerActivity_.class,bundle,true,true);
	}
	@Click({R.id.bilgiNavigation, R.id.bilgiNavigationButton})
	void goToBilgiActivity() {
		makeIntent(this, BilgiActivity_.class,bundle,true,true);
	}
	@Click({R.id.onemliDepremlerNavigation, R.id.onemliDepremlerNavigationButton})
	void goToOnemliDepremlerActivity() {
		makeIntent(this, OnemliDepremlerActivity_.class,bundle,true,true);
	}
	@Click({R.id.sonDepremlerNavigation, R.id.sonDepremlerNavigationButton})
	void goToSonDepremlerActivity() {
		makeIntent(this, SonDepremlerActivity_.class,bundle,true,true);
	}
	@Click({R.id.digerNavigation, R.id.digerNavigationButton})
	void goToDigerActivity() {
		makeIntent(this, DigerActivity_.class,bundle,true,true);
	}
	
	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
	 * thread. The posted name and comment are params[0] and params[1] in that order.
	 */
	protected class AddCommentTask extends AsyncTask<String, Void, String> {
		  @Override
		  protected String doInBackground(String... params) {
			  addComment(params[0],params[1]);
			  return null;
		  }
		  
		  @Override
		  protected void onPostExecute(String result) {
			  finishProgressDialog();
			  // addComment replaces comments with the service result, so null here means the post
			  // did not produce a list.
			  if(comments == null) {
					displayToast(SonDepremActivity.this, "Yorumunuz şu anda eklenemiyor! Daha sonra tekrar deneyin!", Toast.LENGTH_LONG);
				}
				else {
					bundle.putString("earthquake", bundle.getString("earthquake"));
					// Restarting reruns startup, which fetches the comments again, now including
					// the new one.
					makeIntent(SonDepremActivity.this, SonDepremActivity_.class, bundle, true, false);
				}
		  }
		  
		  @Override
		  protected void onPreExecute() {
			  displayProgressDialog("Yorumunuz ekleniyor...");
		  }
		  
	}
	
	/**
	 * Not cancelable, so the user cannot dismiss it and act while the post is in progress.
	 */
	public void displayProgressDialog(String message) {
		progressDialog= new ProgressDialog(this);
		progressDialog.setMessage(message);  
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/**
	 * Assumes displayProgressDialog has already set progressDialog; the task guarantees this by
	 * calling it in onPreExecute.
	 */
	public void finishProgressDialog() {
		progressDialog.dismiss();
	}
	
	/**
	 * Parses the earthquake again from the bundle to get the id, and runs on the task's worker
	 * thread.
	 */
	void addComment(String name, String comment) {
		Gson gson = new Gson();
		DepremDO earthquake = gson.fromJson(bundle.getString("earthquake"), DepremDO.class);
		comments = DepremService.commentOnEarthquake(earthquake.getId(), name, comment, "son");
	}
	
}
