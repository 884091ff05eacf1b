/*
 * Frees the active communication channel via BaseCommInterface whenever its dialog is cancelled,
 * and holds a final reference to the LoadingDialogTask passed in.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

import com.alnemex.util.BaseCommInterface;

/**
 *  Handle free channel
 *
 */
class FreeChannelCancelListenerAlt implements DialogInterface.OnCancelListener 
{
    final LoadingDialogTask owner;
    
    FreeChannelCancelListenerAlt(LoadingDialogTask o) { this.owner = o; }
    
    public void onCancel(DialogInterface d) {
	BaseCommInterface.freeCurrentCommChannel();	
    }
}
