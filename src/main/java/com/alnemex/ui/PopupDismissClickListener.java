package com.alnemex.ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener
{
    final PopupContainerUI popupUI;

    PopupDismissClickListener(PopupContainerUI popupUI)
    {
        this.popupUI = popupUI;
    }

    @Override
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
