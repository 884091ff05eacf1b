/*
 * On click, dismisses the app interface's dialog when one is set and then frees the current
 * communication channel, which happens even when no dialog was open.
 */
package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.BaseCommInterface;

class DismissClickListener implements View.OnClickListener{
    final ScreenManagerAppInterface appInterface;
    DismissClickListener(ScreenManagerAppInterface appInterface) {
        this.appInterface = appInterface;
    }
    @Override
    public void onClick(final View v) {
        if(appInterface.dialog != null)
            appInterface.dialog.dismiss();
         BaseCommInterface.freeCurrentCommChannel();
    }
}
