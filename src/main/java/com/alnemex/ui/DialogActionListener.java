/*
 * Dialog button handler that cancels the dialog first and then runs the bound ButtonUI's action.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogActionListener implements DialogInterface.OnClickListener {

    final PopupView owner;

    final ButtonUI button;

    DialogActionListener(PopupView owner, ButtonUI button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        button.doAction();
    }
}
