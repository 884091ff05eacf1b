package com.alnemex.ui;

import android.content.DialogInterface;

/**
 * Marks the shared popup state as dismissed and not showing whenever the dialog closes.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PopupState owner;

    DialogDismissListener(PopupState owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        PopupState.dismissed = true;
        PopupState.showing = false;
    }
}
