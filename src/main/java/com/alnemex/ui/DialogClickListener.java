/*
 * Dialog click handler that does nothing: the press is received and ignored, and any closing is
 * left to the dialog.
 */
package com.alnemex.ui;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

    final PopupView owner;

    DialogClickListener(PopupView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
