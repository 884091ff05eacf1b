/*
 * Touch handler for a WebBrowserView refresh button. It returns false, so the view's own touch
 * handling runs as well; a cancelled gesture falls to the default case and gets neither a reload
 * nor an icon reset.
 */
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
            // Down shows the loading popup and the pressed icon; up reloads the page.
            ScreenManager.cvscreenManagerAppInterface.customLoadingPopup();
            owner.refreshButton.setBackgroundDrawable(owner.refreshSelectedIcon);
            break;
        case MotionEvent.ACTION_UP:
            owner.refreshButton.setBackgroundDrawable(owner.refreshIcon);
            owner.webView.reload();
            break;
        default:
            break;
        }
        return false;
    }
}
