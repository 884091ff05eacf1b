/*
 * When the edit field gains focus, reports its fieldName to the app interface; losing focus does
 * nothing.
 */
package com.alnemex.ui;

import android.view.View;

class TextFocusListener implements View.OnFocusChangeListener
{
	final EditFieldHolder field;

	TextFocusListener(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{
			ScreenManager.cvscreenManagerAppInterface.textInputOnFocus(field.fieldName);
		}	
	}
}
