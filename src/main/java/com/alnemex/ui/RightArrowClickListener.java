/*
 * Steps a spinner forward one value and shows it, wrapping from the last value to the first. When
 * the value is too wide to fit, it scrolls the value in a repeating marquee. It then fires event 1
 * if the spinner has a session key.
 */
package com.alnemex.ui;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class RightArrowClickListener implements View.OnClickListener
{
	final SpinnerView holder;
	
	RightArrowClickListener(SpinnerView holder)
	{
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) 
	{	
		try 
		{
			holder.valueView.clearAnimation();
			// At the last index the index is first set to -1, so the increment lands on 0: with 3
			// values, 2 becomes 0.
			if (holder.selectedIndex == holder.values.length - 1) 
	        {
				holder.selectedIndex = -1;
	        }	        
			
			holder.selectedIndex = holder.selectedIndex + 1;
			holder.valueView.setText(holder.values[holder.selectedIndex] + "  ");
			holder.valueView.setSingleLine();
            holder.valueView.setGravity(Gravity.CENTER_VERTICAL);
            // The width is the text width plus two arrow paddings: 200 pixels of text with
            // arrowPadding 10 gives 220.
            holder.textWidth = (int)holder.paint.measureText(holder.values[holder.selectedIndex]) + (holder.arrowPadding * 2);
            // The marquee starts when the width exceeds scrollWidth minus 100. It slides from
            // scrollWidth to -textWidth and repeats forever, at 30 ms per screen pixel.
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
