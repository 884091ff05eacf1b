/*
 * Records a dismissal in PopupView's static dismissed and isShowing flags, which all PopupView
 * instances share.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final PopupView owner;

    DialogDismissListener(PopupView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        PopupView.dismissed = true;
        PopupView.isShowing = false;
    }
}
