/*
 * Touch listener that closes the activity's loading dialog, if one exists, and then releases the
 * current communication channel.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alnemex.util.BaseCommInterface;

class DismissLoadingTouchListener implements View.OnTouchListener {

	DismissLoadingTouchListener(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public boolean onTouch(View v, MotionEvent event) {

		if(act.dialog != null){
			act.dialog.dismiss();
	}
		BaseCommInterface.freeCurrentCommChannel();
		// Returning false leaves the touch unconsumed for other handlers.
		return false;

	}
}
