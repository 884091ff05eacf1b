/*
 * Runs the button's action at most once until the shared isComClicked flag is cleared, and
 * re-applies the button's current background on every click.
 */
package com.alnemex.ui;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{
	final ButtonUI button;
	
	ButtonClickListener(ButtonUI button)
	{
		this.button = button;
	}

	@Override
	public void onClick(View v) 
	{
		try
		{
				// A "gomap" action is never run from here. Other actions run only while
				// isComClicked is false, and the flag is set before the action so that repeated
				// clicks do nothing until something clears it.
				if(button.sAction == null || !button.sAction.equals("gomap"))
				{
					if(ScreenManagerAppInterface.isComClicked == false)
					{
						ScreenManagerAppInterface.isComClicked = true;
						button.doAction();
					}
				}
			button.applyBackground(button.currentBackground);
		}
		catch (Exception e) 
		{
        
		}
	}
}
