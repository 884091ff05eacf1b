/*
 * Closes the current popup on any click by asking the screen manager's app interface to delete it.
 */
package com.alnemex.ui;

import android.view.View;

class PopupCloseListener implements View.OnClickListener
{
    final MapItemCallPopupClickListener target;
    PopupCloseListener(MapItemCallPopupClickListener popupListener)
    {
        target = popupListener;
    }
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }

}
