package com.alnemex.ui;

import android.view.View;

/**
 * Closes the current popup on click; the stored target is never used.
 */
class PopupCloseListener implements View.OnClickListener
{
    final MapItemCallPopupClickListener target;
    PopupCloseListener(MapItemCallPopupClickListener _target)
    {
        target = _target;
    }
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }

}
