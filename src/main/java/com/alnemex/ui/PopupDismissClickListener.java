package com.alnemex.ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener
{
    final ActionClickListener2 popupUI;

    PopupDismissClickListener(ActionClickListener2 popupUI)
    {
        this.popupUI = popupUI;
    }

    @Override
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
