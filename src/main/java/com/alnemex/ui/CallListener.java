package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of a ButtonUI call popup: dials the button's telUri, set when the popup was built,
 * then closes the popup.
 */
class CallListener implements View.OnClickListener
{

    final ButtonUI button;

    CallListener(ButtonUI button)
    {
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        // telUri is read at click time from the button, as set when the popup was built.
        CallHandler callHandler = new CallHandler(button.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(button.telUri);
        // The popup is closed only after makeCall returns.
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }

}
