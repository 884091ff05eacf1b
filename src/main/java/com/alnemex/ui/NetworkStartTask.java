package com.alnemex.ui;

/**
 * Registers the network listener of a LocationTracker; posted to the UI thread, which has a
 * Looper.
 */
class NetworkStartTask implements Runnable {
	final LocationTracker tracker;

	NetworkStartTask(LocationTracker tracker) {
		this.tracker = tracker;
	}

	public void run() {
		// Registration happens when the UI thread runs this task, not when it is posted.
		tracker.requestNetworkUpdates();
	}
}
