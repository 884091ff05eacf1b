/*
 * Handles the keyboard's search action and Enter-style key presses in an edit field. It hides the
 * soft keyboard and sends the field's first event name, with its tag, to the screen manager.
 */
package com.alnemex.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener
{
	final EditFieldHolder field;

	EditorActionHandler(EditFieldHolder field)
	{
		this.field = field;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		// Because && binds tighter than ||, a search action always qualifies, while IME_NULL
		// qualifies only on key down; the event is read only in the IME_NULL case.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) 
		{
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// A search goes through dispatchUIEvent; the Enter key path goes through
			// handleUIEventNoValidation.
			if(actionId == EditorInfo.IME_ACTION_SEARCH)
			{
				ScreenManagerAppInterface.vscreenPrimManager.dispatchUIEvent(field.eventNames[0], field.eventTag);
			}
			else
			{
				ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(field.eventNames[0],field. eventTag);
			}
			// Returning true consumes the action; other actions return false and keep their
			// default handling.
			return true;
		}
		return false;
	}

}
