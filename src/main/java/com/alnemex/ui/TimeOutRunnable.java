package com.alnemex.ui;

/**
 * Shows the session timeout screen; posted to the UI thread by ScreenManager.checkTimeout.
 */
class TimeOutRunnable implements Runnable {
	final ScreenManager screenManager;

	TimeOutRunnable(ScreenManager screenManager) {
		this.screenManager = screenManager;
	}

	public void run() {
		// Posting keeps the screen change on the UI thread.
		ScreenManager.cvscreenManagerAppInterface.handleUIEvent(ScreenManagerAppInterface.timeOutTimeScreenId);
	}
}
