package com.alnemex.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final PopupState controller;
	
	DialogCancelListener(PopupState controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) 
	{
		// Cancelling marks the popup as dismissed and clears the click latch so another button
		// press can act again.
		PopupState.dialogCancelled = true;
		PopupState.dialogActive = false;
		ScreenManagerAppInterface.isComClicked = false;
	}
}
