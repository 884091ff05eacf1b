package com.alnemex.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the browser component and closes the loading popup, opened by the
 * toolbar buttons, once a page has loaded.
 */
class BrowserWebViewClient extends WebViewClient {
	final WebBrowserView browser;

	BrowserWebViewClient(WebBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in this WebView and returning true keeps navigation inside the component
		// instead of leaving the app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		ScreenManagerAppInterface appInterface = ScreenManager.cvscreenManagerAppInterface;
		// dialog is null when no popup is open. Clearing it keeps later page loads from dismissing
		// it again.
		if (appInterface.dialog != null) {
			appInterface.dialog.dismiss();
			appInterface.dialog = null;
		}
	}
}
