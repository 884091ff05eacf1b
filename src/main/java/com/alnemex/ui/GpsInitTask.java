/*
 * Runnable that creates the activity's LocationTracker into act.gpsLocator.
 */
package com.alnemex.ui;

class GpsInitTask implements Runnable {

	GpsInitTask(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public void run() {
		act.gpsLocator = new LocationTracker(act.ctContext);
	}
}
