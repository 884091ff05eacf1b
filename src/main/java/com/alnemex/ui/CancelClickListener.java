package com.alnemex.ui;

import android.view.View;

/**
 * Cancel button of the map call popup: closes the popup.
 */
class CancelClickListener implements View.OnClickListener
{
    final CallPopupClickListener owner;

    CancelClickListener(CallPopupClickListener owner)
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
