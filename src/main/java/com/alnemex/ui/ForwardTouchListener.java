/*
 * Drives the browser's forward button. Pressing it shows the loading popup and the selected icon;
 * releasing it restores the normal icon and moves the WebView forward.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ForwardTouchListener implements View.OnTouchListener
{
	final WebBrowserView holder;

	ForwardTouchListener(WebBrowserView holder)
	{
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
		{
			ScreenManager.cvscreenManagerAppInterface.customLoadingPopup();
			holder.forwardButton.setBackgroundDrawable(holder.forwardSelectedIcon);
		}
		break;
		case MotionEvent.ACTION_UP:
		{
			holder.forwardButton.setBackgroundDrawable(holder.forwardIcon);
			holder.webView.goForward();
		}
		break;

		default:
			break;
		}
		// Returning false leaves the touch unconsumed for the button's own handling.
		return false;

	}
}
