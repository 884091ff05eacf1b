package com.alnemex.ui;

import android.view.View;

/**
 * Cancel button of the call popups of a list item: closes the popup.
 */
class CancelListener implements View.OnClickListener
{
    final ComponentClickListener owner;

    CancelListener(ComponentClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // This closes whichever popup the app interface currently holds.
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
