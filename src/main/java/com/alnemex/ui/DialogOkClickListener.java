/*
 * Closes the dialog through cancel, so its cancel listener is notified, and then runs the button's
 * action for any dialog button.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogOkClickListener implements android.content.DialogInterface.OnClickListener
{
	final PopupView controller;
	final ButtonUI button;

	DialogOkClickListener(PopupView controller, ButtonUI button)
	{
		this.controller = controller;
		this.button = button;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.cancel();
		button.doAction();
	}
}
