/*
 * Shows one information page chosen in BilgiActivity: the page address arrives in the extras under
 * bilgiWebViewUrl and is loaded into the WebView once views are bound. The back button only
 * finishes this screen, returning to the information tab left beneath it, while footer tabs
 * replace it.
 */
package com.garrira.quake;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.webserviceclient.ExtendedWebViewClient;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_bilgi_web)
public class BilgiWebActivity extends BaseActivity{

	@ViewById(R.id.bilgiWebView)
	WebView bilgiWebView;
	
	@ViewById(R.id.bilgiButtonLayout)
	LinearLayout bilgiButtonLayout;
	
	@AfterViews
	void selectTabFromFootbar(){
		bundle = getIntent().getExtras();
		bilgiButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		bilgiWebView.getSettings().setJavaScriptEnabled(true);
		// Page navigation callbacks go to ExtendedWebViewClient instead of the platform's default
		// handling.
		bilgiWebView.setWebViewClient(new ExtendedWebViewClient());
		// Needs bilgiWebViewUrl in the extras; every BilgiActivity info button puts it there
		// before opening this screen.
		bilgiWebView.loadUrl(bundle.getString("bilgiWebViewUrl"));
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
	
	@Click(R.id.digerButtonLayout)
	void goToDigerActivity(){
		makeIntent(this, DigerActivity_.class, bundle, true, true);
	}
	
	@Click(R.id.backButton)
	void onClickBackButton(){
		finish();
	}
}
