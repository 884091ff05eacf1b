/*
 * Cancels the dialog, which notifies its cancel listener, and then runs the button's action
 * whichever dialog button was pressed; the controller is stored but never read.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final ButtonUI button;
    final PopupView controller;

    DialogConfirmClickListener(PopupView controller, ButtonUI button) {
        this.controller = controller;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.button.doAction();
    }
}
