package com.alnemex.ui;

import android.view.View;

/**
 * Click on a grid row: sends the row's action as a screen event.
 */
class GridCellClickHandler implements View.OnClickListener {
    final TableGridLayout grid;

    GridCellClickHandler(TableGridLayout grid) {
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read, so every row sends the same actionTag of the grid, without
        // validation.
        ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(grid.actionTag, false);
    }
}
