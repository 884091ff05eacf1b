package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the map call popup: dials the "tel:" URI, then closes the popup.
 */
class MapCallClickListener implements View.OnClickListener
{
    final CallPopupClickListener owner;
    final String telUri;

    MapCallClickListener(CallPopupClickListener owner, String telUri)
    {
        this.owner = owner;
        this.telUri = telUri;
    }

    @Override
    public void onClick(View v)
    {
        // The popup is deleted only after makeCall returns, so an exception from makeCall leaves
        // it open.
        CallHandler callHandler = new CallHandler(owner.mapComponent.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(telUri);
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
