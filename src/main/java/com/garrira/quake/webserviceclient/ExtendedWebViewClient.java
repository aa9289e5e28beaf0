package com.garrira.quake.webserviceclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ExtendedWebViewClient extends WebViewClient {

	// Keeps link navigation inside the same WebView
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled, so the default handling is skipped.
		return true;
	}
}
