/*
 * Touch handler for a WebBrowserView stop button. A press stops loading, makes the button
 * unclickable and shows the stop icon, or a white background when there is none; release sets the
 * stop icon again. Returning false lets the view's own touch handling run too.
 */
package com.alnemex.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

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
            owner.stopButton.setClickable(false);
            owner.stopButton.setBackgroundDrawable(owner.stopSelectedIcon);
            if (owner.stopIcon == null) {
                owner.stopButton.setBackgroundColor(Color.WHITE);
            } else {
                owner.stopButton.setBackgroundDrawable(owner.stopIcon);
            }
            break;
        case MotionEvent.ACTION_UP:
            owner.stopButton.setBackgroundDrawable(owner.stopIcon);
            break;
        default:
            break;
        }
        return false;
    }
}
