package com.alnemex.ui;

import android.view.MotionEvent;
import android.view.View;

import com.alnemex.util.ImageManager;

/**
 * Touch on a grid row: shows the selected arrow while pressed and the normal one on release, and
 * restarts the inactivity timer. Returning false lets the click listener still fire.
 */
class GridCellTouchHandler implements View.OnTouchListener {
    final TableGridLayout grid;

    GridCellTouchHandler(TableGridLayout grid) {
        this.grid = grid;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The arrow (id 243) is only added when the row also has a click action.
        View arrow = v.findViewById(243);
        if (arrow != null) {
            int action = event.getAction();
            // Down shows the selected arrow. Up, cancel and outside all restore the normal arrow,
            // so it is reset however the press ends.
            if (action == MotionEvent.ACTION_DOWN) {
                arrow.setBackgroundDrawable(ImageManager.getAdjImage(grid.context, grid.selectedArrowName));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                arrow.setBackgroundDrawable(ImageManager.getAdjImage(grid.context, grid.arrowImageName));
            }
        }
        // Every touch event restarts the timer, including move events and touches on rows without
        // an arrow.
        ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
        return false;
    }
}
