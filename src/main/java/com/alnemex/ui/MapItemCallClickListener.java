package com.alnemex.ui;

import android.view.View;

import com.alnemex.util.CallHandler;

/**
 * Call button of the map item call popup: dials the "tel:" URI, then closes the popup.
 */
class MapItemCallClickListener implements View.OnClickListener
{
    final MapItemCallPopupClickListener owner;
    final String telUri;

    MapItemCallClickListener(MapItemCallPopupClickListener owner, String telUri)
    {
        this.owner = owner;
        this.telUri = telUri;
    }

    @Override
    public void onClick(View v)
    {
        // The context comes from the overlay's host. The popup is deleted only after makeCall
        // returns, so an exception from makeCall leaves it open.
        CallHandler callHandler = new CallHandler(owner.overlay.host.context, ScreenManager.cvscreenManagerAppInterface);
        callHandler.makeCall(telUri);
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
