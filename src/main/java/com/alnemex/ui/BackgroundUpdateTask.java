package com.alnemex.ui;

/**
 * Refreshes the bar UI if one is set.
 */
class BackgroundUpdateTask implements Runnable {

	BackgroundUpdateTask(ScreenManagerAppInterface act) {
		this.act = act;
	}

	final ScreenManagerAppInterface act;

	public void run() {
		if (act.barUI != null)
			act.barUI.refresh();
	}
}
