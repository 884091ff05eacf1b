package com.alnemex.ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener
{
    final LinkButtonClickListener popupUI;

    PopupDismissClickListener(LinkButtonClickListener popupUI)
    {
        this.popupUI = popupUI;
    }

    @Override
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
