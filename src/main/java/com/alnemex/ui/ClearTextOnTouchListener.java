/*
 * On any touch, empties the clear-text field if it holds text. It returns false so the view still
 * handles the touch normally.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ClearTextOnTouchListener implements View.OnTouchListener
{
	final EditFieldHolder field;
	
	ClearTextOnTouchListener(EditFieldHolder field)
	{
		this.field = field;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if (field.clearEditText.hasText()) 
		{
			field.clearEditText.setText(null);
		}
		return false;
	}
}
