/*
 * Tab screen that loads a fixed page into a WebView, opens a link taken from the application
 * settings when rate is tapped, and starts an email to the app's support address. The rating link
 * comes from the first entry of the settings fetched through DepremService on a background thread.
 * Footer tabs replace this screen and pass along the extras bundle it received.
 */
package com.garrira.quake;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.model.AyarDO;
import com.garrira.quake.service.DepremService;
import com.garrira.quake.webserviceclient.ExtendedWebViewClient;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_diger)
public class DigerActivity extends BaseActivity{

	@ViewById(R.id.digerButtonLayout)
	LinearLayout digerButtonLayout;
	
	@ViewById(R.id.bizdenGelismelerWebView)
	WebView bizdenGelismelerWebView;
	
	@AfterViews
	void selectTabFromFootbar(){
		bundle = getIntent().getExtras();
		digerButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		bizdenGelismelerWebView.getSettings().setJavaScriptEnabled(true);
		bizdenGelismelerWebView.setWebViewClient(new ExtendedWebViewClient());
		// The page loads with JavaScript on and navigation handled by ExtendedWebViewClient, both
		// set just above.
		bizdenGelismelerWebView.loadUrl("http://deprem.example/android/bizdengelismeler.php");
	}
	
	@Click(R.id.tarihiDepremlerButtonLayout)
	void goToTarihiDepremlerActivity(){
		makeIntent(this, TarihiDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.onemliDepremlerButtonLayout)
	void goToOnemliDepremlerActivity(){
		makeIntent(this, OnemliDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.sonDepremlerButtonLayout)
	void goToSonDepremlerActivity(){
		makeIntent(this, SonDepremlerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.bilgiButtonLayout)
	void goToBilgiActivity(){
		makeIntent(this, BilgiActivity_.class, bundle, true, true);
	}
	
	/**
	 * Runs on a background thread, so the settings fetch does not block the UI thread that
	 * delivered the click.
	 */
	@Click(R.id.rateButton)
	@Background
	void onClickRateButton(){
		List<AyarDO> settings = new ArrayList<AyarDO>();
		// Starts as an empty list so that, if the service call throws, settings stays empty and
		// the check below returns.
		try {
			settings = DepremService.getSettingsOfApplication();
		} catch (Exception e) {}
		
		// Settings could not be loaded, so there is no market url to open
		if(settings == null || settings.isEmpty()){
			return;
		}
		
		// Only the first settings entry is used; its URL is opened with ACTION_VIEW, so whatever
		// app handles that link takes over.
		Uri marketUri = Uri.parse(settings.get(0).getSonappmizurl());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		startActivity(marketIntent);
	}
	
	@Click(R.id.contactButton)
	void onClickContactButton(){		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    emailIntent.setType("plain/text");
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
	      new String[] { "support@deprem.example" });
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
	      "Deprem Uygulaması Hakkında");
	    // The chooser lets the user pick the app that sends the message; recipient and subject are
	    // preset.
	    startActivity(Intent.createChooser(emailIntent,
	      "E-mail Yollayın!"));
	}
}
