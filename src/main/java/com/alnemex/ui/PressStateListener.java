package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class PressStateListener implements View.OnTouchListener {
	final CheckBoxRow controller;
	final SelectableListAdapter context;

	PressStateListener(CheckBoxRow parent, SelectableListAdapter parent2) {
		this.controller = parent;
		this.context = parent2;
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
