package com.alnemex.ui;

/**
 * Refreshes the keyboard input field if one is set.
 */
class BackgroundUpdateTask implements Runnable {

	BackgroundUpdateTask(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public void run() {
		if (act.keyboardInputUI != null)
			act.keyboardInputUI.refresh();
	}
}
