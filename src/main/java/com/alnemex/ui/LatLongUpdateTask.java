/*
 * TimerTask that calls act.updateLatLong each time its timer runs it.
 */
package com.alnemex.ui;

import java.util.TimerTask;

class LatLongUpdateTask extends TimerTask {
	LatLongUpdateTask(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public void run() {
		act.updateLatLong();
	}
}
