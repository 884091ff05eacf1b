/*
 * Click handler that advances the shared MapComponent's flipper to its next view, hiding the down
 * button and showing the up button.
 */
package com.alnemex.ui;

import android.view.View;

class ShowNextListener implements View.OnClickListener {
    final MapComponent mapComponent;

    ShowNextListener(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public void onClick(View view) {
        mapComponent.downButton.setVisibility(View.INVISIBLE);
        mapComponent.upButton.setVisibility(View.VISIBLE);
        mapComponent.flipper.showNext();
    }
}
