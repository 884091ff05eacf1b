package com.alnemex.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * On press, stops the page load and shows the stop icon; with no stop icon the button turns plain
 * white.
 */
class TouchStopLoadingListener implements View.OnTouchListener {

    final WebBrowserView owner;

    TouchStopLoadingListener(WebBrowserView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            owner.webView.stopLoading();
            // Blocks the refresh button while the stop action is shown.
            owner.refreshButton.setClickable(false);
            owner.refreshButton.setBackgroundDrawable(owner.stopSelectedIcon);
            if (owner.stopIcon == null) {
                owner.refreshButton.setBackgroundColor(Color.WHITE);
            } else {
                owner.refreshButton.setBackgroundDrawable(owner.stopIcon);
            }
            break;
        case MotionEvent.ACTION_UP:
            owner.refreshButton.setBackgroundDrawable(owner.stopIcon);
            break;
        default:
            break;
        }
        return false;
    }
}
