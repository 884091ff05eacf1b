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
        // 4 is View.INVISIBLE, so the panel keeps its layout space.
        mapComponent.contentLayout.setVisibility(4);
    }
}
