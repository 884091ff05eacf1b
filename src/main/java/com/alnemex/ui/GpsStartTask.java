package com.alnemex.ui;

/**
 * Registers the GPS listener of a LocationTracker; posted to the UI thread, which has a Looper.
 */
class GpsStartTask implements Runnable {
	final LocationTracker tracker;

	/**
	 * The tracker is fixed at construction, and every run registers its GPS updates on that same
	 * tracker.
	 */
	GpsStartTask(LocationTracker tracker) {
		this.tracker = tracker;
	}

	public void run() {
		tracker.requestGpsUpdates();
	}
}
