/*
 * Releases the current communication channel through BaseCommInterface when the dialog it is
 * registered on is cancelled, and keeps the LoadingDialogTask it was built with.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

import com.alnemex.util.BaseCommInterface;

/**
 *  Handle free channel
 *
 */
class FreeChannelCancelListener implements DialogInterface.OnCancelListener 
{
    final LoadingDialogTask owner;
    
    FreeChannelCancelListener(LoadingDialogTask o) { owner = o; }
    
    public void onCancel(DialogInterface d) {
	BaseCommInterface.freeCurrentCommChannel();
    } 
}
