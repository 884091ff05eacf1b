package com.alnemex.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alnemex.util.MClientUtils;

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
			
			browser.addView(browser.webView, layoutParams);
			browser.currentUrl = url;
			browser.webView.loadUrl(browser.currentUrl);
			
			browser.webView.getSettings().setJavaScriptEnabled(true);
			browser.webView.getSettings().setBuiltInZoomControls(true);
			browser.webView.addJavascriptInterface(browser.bridge, "AlnemexBridge");
			browser.webView.setWebViewClient(new BrowserWebViewClient(browser));
			
			CookieManager cookieManager = CookieManager.getInstance();
			
			try {
				String cookie = MClientUtils.getDataFromRMS("ai");
				cookieManager.setCookie(url, "alnemexBridge="+cookie);
			} catch (Exception e) {
			}
			
			int height = browser.backgroundImage == null ? LayoutParams.WRAP_CONTENT : browser.backgroundImage.getMinimumHeight();
			browser.toolbar = new LinearLayout(browser.context);
			browser.toolbar.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams panelParams = new LayoutParams(browser.compWidth,height);
			if (browser.backgroundImage == null) {
				browser.toolbar.setBackgroundColor(Color.WHITE);
			} else {
				browser.toolbar.setBackgroundDrawable(browser.backgroundImage);
			}
			browser.backButton = new Button(browser.context);
			if (browser.backIcon == null) {
				browser.backButton.setText("Back");
				browser.backButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.backButton.setBackgroundDrawable(browser.backIcon);
			}
			browser.backButton.setOnTouchListener(browser.backTouchListener);
	
			browser.forwardButton = new Button(browser.context);
			if (browser.homeIcon == null) {
				browser.forwardButton.setText("Home");
				browser.forwardButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.forwardButton.setBackgroundDrawable(browser.homeIcon);
			}
			browser.forwardButton.setOnTouchListener(browser.refreshTouchListener);
			browser.forwardButton.setFocusableInTouchMode(true);
	
			browser.homeButton = new Button(browser.context);
			if (browser.forwardIcon == null) {
				browser.homeButton.setText("Forward");
				browser.homeButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.homeButton.setBackgroundDrawable(browser.forwardIcon);
			}
			browser.homeButton.setOnTouchListener(browser.forwardTouchListener);
			browser.homeButton.setFocusableInTouchMode(true);
	
			browser.stopButton = new Button(browser.context);
			if (browser.refreshIcon == null) {
				browser.stopButton.setText("Refresh");
				browser.stopButton.setBackgroundColor(Color.BLUE);
			} else {
				browser.stopButton.setBackgroundDrawable(browser.refreshIcon);
			}
			browser.stopButton.setOnTouchListener(browser.stopTouchListener);
			browser.stopButton.setFocusableInTouchMode(true);
	
			browser.refreshButton = new Button(browser.context);
			if (browser.stopIcon == null) {
				browser.refreshButton.setText("Stop");
				browser.refreshButton.setBackgroundColor(Color.WHITE);
			} else {
				browser.refreshButton.setBackgroundDrawable(browser.stopIcon);
			}
			browser.refreshButton.setOnTouchListener(browser.homeTouchListener);

			
			LayoutParams backLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				
            
			if(ScreenManager.screenWidth >320){ //HD resolution
				if(browser.usableWidth > 10) browser.usableWidth = browser.usableWidth - 10;
				browser.usableWidth = (browser.usableWidth/4);
				backLayoutParams.setMargins(5, 0, browser.usableWidth, 0);
			}else{
				if(browser.usableWidth > 10) browser.usableWidth = browser.usableWidth - 10;				
				browser.usableWidth = (browser.usableWidth/4);
				backLayoutParams.setMargins(5, 0, browser.usableWidth, 0);
			}			
			
			LayoutParams forwardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			forwardLayoutParams.setMargins(0, 0, browser.usableWidth,0);
			
			backLayoutParams.gravity = Gravity.CENTER_VERTICAL;			
			browser.toolbar.addView(browser.backButton, backLayoutParams);
			forwardLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			browser.toolbar.addView(browser.homeButton, forwardLayoutParams);
			browser.toolbar.addView(browser.stopButton, forwardLayoutParams);
			browser.toolbar.addView(browser.refreshButton, forwardLayoutParams);
			
			LayoutParams homeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			homeLayoutParams.setMargins(0, 0, 5,0);
			
			browser.toolbar.addView(browser.forwardButton, homeLayoutParams);
			homeLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			
			
			
			browser.addView(browser.toolbar, panelParams);
            
			
		} else {
			
			if (browser.isDataSplit) {
				browser.initStreetView();
				if (browser.webView !=null) {
					browser.addView(browser.webView, layoutParams);
				}
			}

		}
	}

}
