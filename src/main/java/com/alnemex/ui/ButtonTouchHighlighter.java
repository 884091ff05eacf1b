/*
 * Swaps a segment button's background between its focused and normal images as a touch starts and
 * ends. The view id picks the left or right image set, and every touch event first restarts the
 * screen manager's timeout timer.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchHighlighter implements View.OnTouchListener
{
	final SegmentControl holder;

	ButtonTouchHighlighter(SegmentControl holder)
	{
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		try
		{
			int id = v.getId();
			ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Id 0 selects the left segment's images; any other id uses the right segment's
				// images.
				if(id == 0)
				{
					v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(holder.leftFocusedBg));
				}

				else
				{
					v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(holder.rightFocusedBg));
				}
			}

			if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				if(id == 0)
				{
					v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(holder.leftImageName));
				}
				else
				{
					v.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(holder.rightImageName));
				}
			}
		}
		catch (Exception e) {
			
		}
		// Returning false leaves the touch unconsumed, so the view's click listener still fires.
		return false;
	}
}
