package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the "usralertcall" popup of a ButtonUI: dials the "tel:" URI, then closes the
 * popup.
 */
class PopupCallListener implements View.OnClickListener
{

    final ButtonUI button;
    final String telUri;

    PopupCallListener(ButtonUI button, String telUri)
    {
        this.button = button;
        this.telUri = telUri;
    }

    @Override
    public void onClick(View v)
    {
        // The call is placed before the popup closes. If makeCall throws, the popup stays open.
        CallHandler callHandler = new CallHandler(button.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(telUri);
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }

}
