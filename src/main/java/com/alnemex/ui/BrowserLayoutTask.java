/*
 * Builds a browser view's content when run. In the normal case it attaches and configures the web
 * view, seeds a cookie, and lays out a row of navigation buttons in a toolbar added after the web
 * view. In the data-split case it only prepares the street view and attaches the web view if one
 * exists. All state it reads and writes lives on the WebBrowserView passed in, including the
 * button fields and the touch listeners the buttons get. Each run subtracts from and quarters
 * browser.usableWidth again, so repeated runs change the button spacing.
 */
package com.alnemex.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alnemex.util.MClientUtils;

/**
 * Runnable holding the target browser, the layout params for the web view and the URL to open.
 */
class BrowserLayoutTask implements Runnable {
	final WebBrowserView browser;
	final LayoutParams layoutParams;
	final String url;
	BrowserLayoutTask(WebBrowserView browser,LayoutParams layoutParams,String url) {
		this.browser = browser;
		this.layoutParams = layoutParams;
		this.url = url;
	}

	@Override
	public void run() {
		
		
		
		if (!browser.isDataSplit) {
			
			// The web view is added before the toolbar, so the toolbar comes after it among the
			// browser's children.
			browser.addView(browser.webView, layoutParams);
			// currentUrl is set first, so the browser holds the URL that was requested.
			browser.currentUrl = url;
			browser.webView.loadUrl(browser.currentUrl);
			
			browser.webView.getSettings().setJavaScriptEnabled(true);
			browser.webView.getSettings().setBuiltInZoomControls(true);
			// Pages can reach browser.bridge from JavaScript under the name AlnemexBridge.
			browser.webView.addJavascriptInterface(browser.bridge, "AlnemexBridge");
			browser.webView.setWebViewClient(new BrowserWebViewClient(browser));
			
			CookieManager cookieManager = CookieManager.getInstance();
			
			try {
				// Reads the stored value under key "ai" and sets it for this URL as cookie
				// alnemexBridge; any failure while reading or setting is ignored and leaves the
				// cookie unset.
				String cookie = MClientUtils.getDataFromRMS("ai");
				cookieManager.setCookie(url, "alnemexBridge="+cookie);
			} catch (Exception e) {
			}
			
			// Toolbar height follows the background image's minimum height, or wraps its content
			// when there is no image.
			int height = browser.backgroundImage == null ? LayoutParams.WRAP_CONTENT : browser.backgroundImage.getMinimumHeight();
			browser.toolbar = new LinearLayout(browser.context);
			browser.toolbar.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams panelParams = new LayoutParams(browser.compWidth,height);
			if (browser.backgroundImage == null) {
				browser.toolbar.setBackgroundColor(Color.WHITE);
			} else {
				browser.toolbar.setBackgroundDrawable(browser.backgroundImage);
			}
			// Each button uses its icon as background when one is set, and otherwise falls back to
			// a text label on a plain color background.
			browser.backButton = new Button(browser.context);
			if (browser.backIcon == null) {
				browser.backButton.setText("Back");
				browser.backButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.backButton.setBackgroundDrawable(browser.backIcon);
			}
			browser.backButton.setOnTouchListener(browser.backTouchListener);
	
			browser.homeButton = new Button(browser.context);
			if (browser.homeIcon == null) {
				browser.homeButton.setText("Home");
				browser.homeButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.homeButton.setBackgroundDrawable(browser.homeIcon);
			}
			browser.homeButton.setOnTouchListener(browser.homeTouchListener);
			browser.homeButton.setFocusableInTouchMode(true);
	
			browser.forwardButton = new Button(browser.context);
			if (browser.forwardIcon == null) {
				browser.forwardButton.setText("Forward");
				browser.forwardButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.forwardButton.setBackgroundDrawable(browser.forwardIcon);
			}
			browser.forwardButton.setOnTouchListener(browser.forwardTouchListener);
			browser.forwardButton.setFocusableInTouchMode(true);
	
			browser.refreshButton = new Button(browser.context);
			if (browser.refreshIcon == null) {
				browser.refreshButton.setText("Refresh");
				browser.refreshButton.setBackgroundColor(Color.BLUE);
			} else {
				browser.refreshButton.setBackgroundDrawable(browser.refreshIcon);
			}
			browser.refreshButton.setOnTouchListener(browser.refreshTouchListener);
			browser.refreshButton.setFocusableInTouchMode(true);
	
			browser.stopButton = new Button(browser.context);
			if (browser.stopIcon == null) {
				browser.stopButton.setText("Stop");
				browser.stopButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.stopButton.setBackgroundDrawable(browser.stopIcon);
			}
			browser.stopButton.setOnTouchListener(browser.stopTouchListener);

			
			LayoutParams backLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				
            
			// Both screen-width cases apply the same arithmetic: usableWidth drops by 10 when
			// above 10, then is quartered, and the result is the gap after Back, e.g. 470 becomes
			// 460 then 115; the result is written back to browser.usableWidth.
			if(ScreenManager.screenWidth >320){ //HD resolution
				if(browser.usableWidth > 10) browser.usableWidth = browser.usableWidth - 10;
				browser.usableWidth = (browser.usableWidth/4);
				backLayoutParams.setMargins(5, 0, browser.usableWidth, 0);
			}else{
				if(browser.usableWidth > 10) browser.usableWidth = browser.usableWidth - 10;				
				browser.usableWidth = (browser.usableWidth/4);
				backLayoutParams.setMargins(5, 0, browser.usableWidth, 0);
			}			
			
			// Forward, Refresh and Stop share this one params object, so each gets the same right
			// margin as Back.
			LayoutParams forwardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			forwardLayoutParams.setMargins(0, 0, browser.usableWidth,0);
			
			backLayoutParams.gravity = Gravity.CENTER_VERTICAL;			
			browser.toolbar.addView(browser.backButton, backLayoutParams);
			forwardLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			browser.toolbar.addView(browser.forwardButton, forwardLayoutParams);
			browser.toolbar.addView(browser.refreshButton, forwardLayoutParams);
			browser.toolbar.addView(browser.stopButton, forwardLayoutParams);
			
			// Home is added last with a right margin of 5, so it ends the row.
			LayoutParams homeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			homeLayoutParams.setMargins(0, 0, 5,0);
			
			browser.toolbar.addView(browser.homeButton, homeLayoutParams);
			homeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			
			
			
			browser.addView(browser.toolbar, panelParams);
            
			
		} else {
			
			if (browser.isDataSplit) {
				// The street view is built before attaching; webView is checked because it may be
				// null on this path.
				browser.initStreetView();
				if (browser.webView !=null) {
					browser.addView(browser.webView, layoutParams);
				}
			}

		}
	}

}
