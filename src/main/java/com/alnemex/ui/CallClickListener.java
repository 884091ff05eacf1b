package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the call popup opened by LinkButtonClickListener: dials the number chosen there,
 * then closes the popup.
 */
class CallClickListener implements View.OnClickListener
{
    final LinkButtonClickListener owner;

    CallClickListener(LinkButtonClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // The number is read at click time from the target, so whatever was last chosen in the
        // popup is dialled.
        CallHandler callHandler = new CallHandler(owner.target.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(owner.target.dialNumber);
        // The popup is closed only after makeCall returns.
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
