/*
 * On every text change, realigns the edit field when gravityMode is 1, and then fires event 1 on
 * the field whatever the mode.
 */
package com.alnemex.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

class GravityTextWatcher implements TextWatcher
{
	final EditFieldHolder field;
	
	GravityTextWatcher(EditFieldHolder field)
	{
		this.field = field;
	}
	@Override
	public void afterTextChanged(Editable s) 
	{

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) 
	{

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		String term = field.editText.getText().toString();
		if(field.gravityMode == 1)
		{

			// Non-empty text is left-aligned, with the cursor moved to its end, unless centered is
			// set; empty text is always centred.
			if(term != null && term.length()>0)
			{
				if(!field.centered)
				{
					field.editText.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
					field.editText.setSelection(term.length());
				}

				else if (field.centered)
				{
					field.editText.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);

				}
			}
			else
			{

				field.editText.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);

			}
		}

		// Fired for every change, including changes that clear the field.
		field.fireEvent(1);
	}
}
