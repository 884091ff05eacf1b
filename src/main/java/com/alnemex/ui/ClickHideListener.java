package com.alnemex.ui;

import android.view.View;

/**
 * Hides the map's content panel when clicked.
 */
class ClickHideListener implements View.OnClickListener {
    final MapComponent mapComponent;

    ClickHideListener(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE rather than GONE, so the panel keeps its layout space.
        mapComponent.contentLayout.setVisibility(View.INVISIBLE);
    }
}
