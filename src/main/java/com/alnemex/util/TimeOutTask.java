/*
 * TimerTask whose every run performs one ScreenManager.checkTimeout call; taskId is only stored
 * with the task.
 */
package com.alnemex.util;

import com.alnemex.ui.ScreenManager;

import java.util.TimerTask;

/** Inactivity check of ScreenManager, run periodically by TimerScheduler. */
public class TimeOutTask extends TimerTask {
	ScreenManager screenManager;
	int taskId;

	public TimeOutTask(ScreenManager screenManager, int taskId) {
		this.screenManager = screenManager;
		this.taskId = taskId;
	}

	@Override
	public void run() {
		// Any exception from checkTimeout is discarded, so run never throws.
		try {
			screenManager.checkTimeout();
		} catch (Exception e) {
		}
	}
}
