/*
 * Gives a ButtonUI press feedback: a press switches to its focused background and text color, and
 * release or cancel restores its current background and normal text color.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class ButtonUITouchListener implements View.OnTouchListener
{

    final ButtonUI button;

    ButtonUITouchListener(ButtonUI button)
    {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        try
        {
            // Every touch event, moves included, restarts the shared timeout timer before any
            // styling.
            ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                button.applyBackground(button.focusedBackground);
                button.setTextColor(button.focusTextColor);
            }

            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                button.applyBackground(button.currentBackground);
                button.setTextColor(button.textColor);
            }
        }
        catch (Exception e)
        {
        }
        // Failures are swallowed, and false leaves the event unconsumed.
        return false;

    }

}
