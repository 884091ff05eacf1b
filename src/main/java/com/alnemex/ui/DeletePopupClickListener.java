/*
 * On any click, removes the current popup through the shared screen interface.
 */
package com.alnemex.ui;

import android.view.View;

class DeletePopupClickListener implements View.OnClickListener
{

    final ButtonUI button;

    DeletePopupClickListener(ButtonUI button)
    {
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }

}
