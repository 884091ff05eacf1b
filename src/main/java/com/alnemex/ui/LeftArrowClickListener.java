/*
 * Steps a spinner back one value and shows it, wrapping from the first value to the last. When the
 * value is too wide to fit, it scrolls the value in a repeating marquee. It then fires event 1 if
 * the spinner has a session key.
 */
package com.alnemex.ui;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class LeftArrowClickListener implements View.OnClickListener
{
	final SpinnerView holder;
	
	LeftArrowClickListener(SpinnerView holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{	
		try 
		{
			// Clearing first stops the previous value's marquee, which would otherwise keep
			// running over a short new value.
			holder.valueView.clearAnimation();
            // At index 0 the index is first set to values.length, so the decrement lands on the
            // last entry: with 3 values, 0 becomes 2.
            if (holder.selectedIndex == 0) 
            {
            	holder.selectedIndex = holder.values.length;
            }
            holder.selectedIndex = holder.selectedIndex - 1;
            holder.valueView.setText(holder.values[holder.selectedIndex] + "  ");
            holder.valueView.setSingleLine();
            holder.valueView.setGravity(Gravity.CENTER_VERTICAL);
            
            // The width is the text width plus six arrow paddings: 200 pixels of text with
            // arrowPadding 10 gives 260.
            holder.textWidth = (int)holder.paint.measureText(holder.values[holder.selectedIndex]) + (holder.arrowPadding * 6);
            
            // The marquee starts when the width exceeds scrollWidth minus 100. It slides from
            // scrollWidth to -textWidth and repeats forever, taking 30 ms per screen pixel, so a
            // 720-pixel screen gives 21600 ms per pass.
            if (holder.textWidth > holder.scrollWidth - 100){
            	holder.scrollAnimation = new TranslateAnimation(holder.scrollWidth, -holder.textWidth , 0, 0);
           	 	final int duration = ScreenManager.screenWidth * 30 ; // milliseconds
           	 	holder.scrollAnimation.setDuration(duration);
           	 	holder.scrollAnimation.setInterpolator(new LinearInterpolator());
           	 	holder.scrollAnimation.setRepeatCount(Animation.INFINITE);
           	 	holder.valueView.startAnimation(holder.scrollAnimation);
            }
            
            //firing event explicitly
            if (holder.sessionKey != null) 
            {
            	holder.fireEvent(1);
			}
		}
		catch (Exception e) 
		{
			
		}
	}
}
