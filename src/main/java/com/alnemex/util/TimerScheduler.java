package com.alnemex.util;

import java.util.Timer;
import java.util.TimerTask;

/** One shared daemon Timer for the app's periodic tasks. */
public class TimerScheduler {
	private static Timer timer;

	/** Runs task every periodSeconds seconds, the first time after one period. */
	public static synchronized void schedule(TimerTask task, int periodSeconds) {
		if (timer == null)
			timer = new Timer(true);
		// The long literal keeps the milliseconds from overflowing int for long periods.
		timer.schedule(task, periodSeconds * 1000L, periodSeconds * 1000L);
	}
}
