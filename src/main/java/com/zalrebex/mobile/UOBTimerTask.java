package com.zalrebex.mobile;

import java.util.TimerTask;

public class UOBTimerTask  extends TimerTask{
	
	private final UIController cvscreenManager;
	
	public UOBTimerTask(UIController pscreenManager){
		cvscreenManager = pscreenManager;
	}

	@Override
	public void run(){
		// Runs on the Timer's background thread, not on the UI thread.
		cvscreenManager.executeTimeout();
	}

}
