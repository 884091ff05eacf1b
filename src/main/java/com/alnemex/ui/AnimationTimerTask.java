/*
 * Timer task that takes the screen's background as an AnimationDrawable, stores it in the screen's
 * animationDrawable field and starts it looping.
 */
package com.alnemex.ui;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

public class AnimationTimerTask extends TimerTask {
    
    final LoadingScreenUI screen;
    
	public AnimationTimerTask(LoadingScreenUI ui) {
        screen = ui;
	}

	public void run() {
        screen.animationDrawable=(AnimationDrawable)screen.getBackground();
        // false : repeat animation indefinitely.  true : runs once
        screen.animationDrawable.setOneShot(false);
        screen.animationDrawable.start();
	}

}
