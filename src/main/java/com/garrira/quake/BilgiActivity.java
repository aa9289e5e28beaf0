/*
 * Information tab: it highlights its footer tab, shows a collapsible block of buttons and opens
 * one of four fixed information pages in BilgiWebActivity. The extras bundle it received is kept
 * and passed to every screen it opens, so values put into it travel onward. Footer tabs replace
 * this screen. An information page is opened on top of it, so that page's back button returns
 * here.
 */
package com.garrira.quake;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.garrira.quake.application.DepremApplication;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_bilgi)
public class BilgiActivity extends BaseActivity{

	@ViewById(R.id.arrow)
	ImageView arrow;
	
	@ViewById(R.id.bilgiButtonLayout)
	LinearLayout bilgiButtonLayout;
	
	@ViewById(R.id.twitter)
	WebView twitter;
	
	@ViewById(R.id.adsLayout)
	RelativeLayout adsLayout;

	@ViewById(R.id.buttonsLayout)
	RelativeLayout buttonsLayout;
	
	@AfterViews
	void selectTabFromFootbar(){
		bundle = getIntent().getExtras();
		bilgiButtonLayout.setBackgroundResource(R.drawable.selectedtab);
		// Only JavaScript is enabled on this view here; nothing in this class loads a page into
		// it.
		twitter.getSettings().setJavaScriptEnabled(true);
		DepremApplication.setAdmobBanner(this, adsLayout);
	}
	
	@Click(R.id.arrow)
	void onClickArrow(){
		
		// Toggles the button block: hiding fades it out and shows the down arrow, showing fades it
		// in and shows the up arrow.
		if(buttonsLayout.getVisibility() == View.VISIBLE){
			buttonsLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
			buttonsLayout.setVisibility(View.GONE);			
			arrow.setImageResource(R.drawable.downarrow);		
		}else{
			buttonsLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
			buttonsLayout.setVisibility(View.VISIBLE);	
			arrow.setImageResource(R.drawable.uparrow);			
		}
	}
	
	@Click(R.id.tarihiDepremlerButtonLayout)
	void goToTarihiDepremlerActivity(){
		// Footer tab: finishes this screen and clears any screens above an existing instance of
		// the target.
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
	
	@Click(R.id.bilgiButton1)
	void onClickBilgiButton1(){
		// Each info button overwrites the same key, so the web screen loads the most recently
		// chosen page. This screen is not finished, so back returns here.
		bundle.putString("bilgiWebViewUrl", "http://deprem.example/android/bilgi/davranis.htm");
		makeIntent(this, BilgiWebActivity_.class, bundle, false, false);
	}
	
	@Click(R.id.bilgiButton2)
	void onClickBilgiButton2(){
		bundle.putString("bilgiWebViewUrl", "http://deprem.example/android/bilgi/depremnedir.htm");
		makeIntent(this, BilgiWebActivity_.class, bundle, false, false);
	}
	
	@Click(R.id.bilgiButton3)
	void onClickBilgiButton3(){
		bundle.putString("bilgiWebViewUrl", "http://deprem.example/android/bilgi/index.htm");
		makeIntent(this, BilgiWebActivity_.class, bundle, false, false);
	}
	
	@Click(R.id.bilgiButton4)
	void onClickBilgiButton4(){
		bundle.putString("bilgiWebViewUrl", "http://deprem.example/android/bilgi/resimler/index.htm");
		makeIntent(this, BilgiWebActivity_.class, bundle, false, false);
	}
}
