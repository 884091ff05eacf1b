/*
 * Gives press feedback on a SegmentControl's popup views: a press switches the touched view to the
 * "on" resource for its position and the focus text color, and release or cancel switches it back
 * to the plain resource and normal text color.
 */
package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

class SegmentTouchListener implements View.OnTouchListener
{

    final SegmentControl control;

    SegmentTouchListener(SegmentControl control)
    {
        this.control = control;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        try
        {
            // The view's id is its index in popupViews; id 0 gets the left resource, the last
            // index the right one and all others the middle one, with 0 checked first so a single
            // view uses the left.
            int id = v.getId();

            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                if (id == 0)
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_left_on"));
                }
                else if (id == control.popupViews.length - 1)
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_right_on"));
                }
                else
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_mid_on"));
                }
                control.popupViews[id].setTextColor(control.focusTextColor);
            }

            // Move events leave the styling as it is.
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL)
            {
                if (id == 0)
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_left"));
                }
                else if (id == control.popupViews.length - 1)
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_right"));
                }
                else
                {
                    control.popupViews[id].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface
                            .getResourceID("seg_mid"));
                }
                control.popupViews[id].setTextColor(control.textColor);
            }
        }
        catch (Exception e)
        {
        }
        // Errors such as an id outside popupViews are swallowed, and false leaves the event
        // unconsumed.
        return false;

    }

}
