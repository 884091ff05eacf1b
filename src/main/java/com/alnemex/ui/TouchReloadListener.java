package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class TouchReloadListener implements View.OnTouchListener {

    final WebBrowserView owner;

    TouchReloadListener(WebBrowserView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Each touch reloads the page; down also shows the loading popup and the pressed icon.
            ScreenManager.cvscreenManagerAppInterface.cutomLoadingPopup();
            owner.stopButton.setBackgroundDrawable(owner.refreshSelectedIcon);
            break;
        case MotionEvent.ACTION_UP:
            owner.stopButton.setBackgroundDrawable(owner.refreshIcon);
            break;
        default:
            break;
        }
        // Runs for every touch action, including each move event, so one gesture can reload
        // several times.
        owner.webView.reload();
        return false;
    }
}
