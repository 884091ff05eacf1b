/*
 * Shows the selected left-arrow image while the arrow is pressed, and restores the normal image on
 * release, cancel or an outside touch. Returning false lets the same view's click listener still
 * step the value.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class LeftArrowTouchListener implements View.OnTouchListener
{
	final SpinnerView holder;
	
	LeftArrowTouchListener(SpinnerView holder)
	{
		this.holder = holder;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		try
		{
	        final int action = event.getAction();
	        if(action == MotionEvent.ACTION_DOWN)
	        {
	        	v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("left_arrow_sel"));
	        }    
	        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) 
	        {
	        	v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("left_arrow"));
	        	
	        }  
        }
        catch (Exception e)
        {
            
        }
        return false;
	}
}
