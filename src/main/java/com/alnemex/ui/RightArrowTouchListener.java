/*
 * Swaps the right arrow to its selected image on press and back to its normal image on release,
 * cancel or an outside touch. It returns false so the click listener still advances the value.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class RightArrowTouchListener implements View.OnTouchListener
{
	final SpinnerView holder;
	
	RightArrowTouchListener(SpinnerView holder)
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
	        	v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("right_arrow_sel"));
	        }    
	        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) 
	        {
	        	v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("right_arrow"));
	        	
	        }  
      }
      catch (Exception e)
      {
         
      }
      return false;
	}
}
