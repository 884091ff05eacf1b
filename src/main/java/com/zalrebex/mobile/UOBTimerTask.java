/*
 * A TimerTask that calls executeTimeout on the UIController it was given when the timer fires.
 */
package com.zalrebex.mobile;

import java.util.TimerTask;

public class UOBTimerTask  extends TimerTask{
	
	private final UIController cvuiController;
	
	public UOBTimerTask(UIController puiController){
		cvuiController = puiController;
	}

	@Override
	public void run(){
		cvuiController.executeTimeout();
	}

}
