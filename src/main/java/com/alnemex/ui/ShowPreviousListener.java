/*
 * Click handler that flips the MapComponent back to its previous view, showing the down button and
 * hiding the up button.
 */
package com.alnemex.ui;

import android.text.Html;
import android.view.View;

class ShowPreviousListener implements View.OnClickListener {
    final MapComponent mapComponent;

    ShowPreviousListener(MapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public void onClick(View view) {
        // Route data is formatted as HTML and shown only while the info text is empty, so repeated
        // clicks do not reformat it while text is shown.
        if (mapComponent.routeData != null && mapComponent.infoText.getText() != null && mapComponent.infoText.getText().toString().equals("")) {
            mapComponent.routeData = mapComponent.formatNoteHtml(mapComponent.routeData);
            mapComponent.infoText.setText(Html.fromHtml(mapComponent.routeData));
        }
        mapComponent.upButton.setVisibility(View.INVISIBLE);
        mapComponent.downButton.setVisibility(View.VISIBLE);
        mapComponent.flipper.showPrevious();
    }
}
