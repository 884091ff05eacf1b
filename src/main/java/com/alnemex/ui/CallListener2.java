package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the call popups of a list item: dials the number, then closes the popup.
 */
class CallListener2 implements View.OnClickListener
{
    final ComponentClickListener owner;
    final String callString;

    CallListener2(ComponentClickListener owner, String callString)
    {
        this.owner = owner;
        this.callString = callString;
    }

    @Override
    public void onClick(View v)
    {
        CallHandler c = new CallHandler(owner.ui.context, ScreenManager.cvscreenManagerAppInterface);
        c.makeCall(callString);
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
