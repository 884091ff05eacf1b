package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the call popups of a list item: dials the number, then closes the popup.
 */
class GridItemCallListener implements View.OnClickListener
{
    final ComponentClickListener owner;
    final String callString;

    GridItemCallListener(ComponentClickListener owner, String callString)
    {
        this.owner = owner;
        this.callString = callString;
    }

    @Override
    public void onClick(View v)
    {
        // The popup is closed only after makeCall returns. An exception from the call leaves the
        // popup open.
        CallHandler callHandler = new CallHandler(owner.ui.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(callString);
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
