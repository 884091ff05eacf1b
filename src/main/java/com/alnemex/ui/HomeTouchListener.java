package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Home button of the browser toolbar (set on homeButton, which shows the home icon): down shows
 * the loading popup and the pressed icon, up restores the icon and loads the start page again.
 */
class HomeTouchListener implements View.OnTouchListener {

    final WebBrowserView owner;

    HomeTouchListener(WebBrowserView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Only ACTION_UP restores the icon and reloads. A cancelled touch gets neither.
            ScreenManager.cvscreenManagerAppInterface.customLoadingPopup();
            owner.homeButton.setBackgroundDrawable(owner.homeSelectedIcon);
            break;
        case MotionEvent.ACTION_UP:
            owner.homeButton.setBackgroundDrawable(owner.homeIcon);
            owner.webView.loadUrl(owner.currentUrl);
            break;
        default:
            break;
        }
        // Returning false leaves the event to the button's other handlers.
        return false;
    }
}
