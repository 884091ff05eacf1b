/*
 * When the popup dialog is cancelled, marks it dismissed and not showing, and clears isComClicked
 * so that button clicks can run actions again.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final PopupView controller;
	
	DialogCancelListener(PopupView controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) 
	{
		PopupView.dismissed = true;
		PopupView.isShowing = false;
		ScreenManagerAppInterface.isComClicked = false;
	}
}
