/*
 * Any click asks the app interface to delete the popup; the stored button is never read.
 */
package com.alnemex.ui;

import android.view.View;

class DeletePopupListener implements View.OnClickListener
{
	final ButtonUI button;

	DeletePopupListener(ButtonUI button)
	{
		this.button = button;
	}

	@Override
	public void onClick(View v) 
	{
		ScreenManager.cvscreenManagerAppInterface.deletePopup();
	}

}
