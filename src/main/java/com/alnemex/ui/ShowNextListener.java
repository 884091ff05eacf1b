package com.alnemex.ui;

import android.view.View;

/**
 * Moves the flipper forward and shows only the up button.
 */
class ShowNextListener implements View.OnClickListener {
    final MapComponent mapComponent;

    ShowNextListener(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public void onClick(View view) {
        // 4 is INVISIBLE and 0 is VISIBLE.
        mapComponent.downButton.setVisibility(4);
        mapComponent.upButton.setVisibility(0);
        mapComponent.flipper.showNext();
    }
}
