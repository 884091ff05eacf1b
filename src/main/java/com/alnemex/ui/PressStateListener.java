/*
 * Records in the shared static flag TabLayoutGroup.touchDown whether the latest touch is a press:
 * true on ACTION_DOWN and false on any other action. Returning false leaves the event to the
 * view's other handlers.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class PressStateListener implements View.OnTouchListener {
	final CheckBoxRow controller;
	final SelectableListAdapter adapter;

	PressStateListener(CheckBoxRow controller, SelectableListAdapter adapter) {
		this.controller = controller;
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			TabLayoutGroup.touchDown = true;
			break;

		default:
			TabLayoutGroup.touchDown = false;
			break;
		}
		return false;
	}
}
