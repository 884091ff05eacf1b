/*
 * Closes the current popup through the shared screen interface whenever the view it is set on is
 * clicked.
 */
package com.alnemex.ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener
{
    final LinkButtonClickListener owner;

    PopupDismissClickListener(LinkButtonClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ScreenManager.cvscreenManagerAppInterface.deletePopup();
    }
}
