/*
 * Handles touches on the browser's Back button: a press shows the loading popup and the selected
 * icon, and lifting restores the icon and goes one page back.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class BrowserNavTouchListener implements View.OnTouchListener {
	final WebBrowserView browser;
	BrowserNavTouchListener(WebBrowserView browser) {
		this.browser = browser;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				ScreenManager.cvscreenManagerAppInterface.customLoadingPopup();
				browser.backButton.setBackgroundDrawable(browser.backSelectedIcon);
		    	break;
			case MotionEvent.ACTION_UP:
				browser.backButton.setBackgroundDrawable(browser.backIcon);
				browser.webView.goBack();
			break;
		}
		
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
}
