/*
 * Forwards each touch to the owning group's handleTouch and swallows exceptions. It returns false
 * so the event is not consumed and click handling still runs.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
    final ImageButtonGroup owner;
    
    ViewTouchListener(ImageButtonGroup buttonGroup) {
	    owner = buttonGroup;
    }

	public boolean onTouch(View v, MotionEvent event) {
  		try{
  		    owner.handleTouch(v,event);
  		}catch(Exception e){
  		}
		
		return false;
	}
	
}
