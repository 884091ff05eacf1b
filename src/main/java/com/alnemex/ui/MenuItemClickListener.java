/*
 * Handles a tap on a SegmentControl popup item. The item's view id becomes the second selected
 * index, the control updates its selection and may fire its change event, and the item's popup
 * value picks the action. Map-view values switch the map type, directions values do nothing, and
 * any other value goes to the screen manager as a UI event. The popup is then closed.
 */
package com.alnemex.ui;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final SegmentControl control;

    MenuItemClickListener(SegmentControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        
        // The view id is used directly as an index into popupValues and popupEnabled, so items
        // must carry ids equal to their array positions.
        control.secondSelectedIndex = v.getId();
        try {
            control.updateSelection();
            if (control.selectedKey != null) {
                control.valueChanged = true;
                control.fireEvent(1);
            }
            // Without popupValues no action runs and the popup is only closed.
            if (control.popupValues != null) {
            	if (control.popupValues[control.secondSelectedIndex].startsWith("mx_mapview")) {
                    // for street map view
                    if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                        ScreenManager.cvscreenManagerAppInterface.mapUI
                                .setMapType(0);
                    }

                }
                else if (control.popupValues[control.secondSelectedIndex]
                        .startsWith("mx_satetilemapview")) {
                    // for satelite view
                    if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                        ScreenManager.cvscreenManagerAppInterface.mapUI
                                .setMapType(1);
                    }

                }
                else if (control.popupValues[control.secondSelectedIndex]
                        .startsWith("mx_hybridmapview")) {
                    // for hybrid view
                    if (ScreenManager.cvscreenManagerAppInterface.mapUI != null) {
                        ScreenManager.cvscreenManagerAppInterface.mapUI
                                .setMapType(2);
                    }

                }
                else if (control.popupValues[control.secondSelectedIndex]
                        .startsWith("mx_directions")) {
                    // nothing to do here
                }
                else {
                    // The matching popupEnabled entry is passed along with the value.
                    ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(
                            control.popupValues[control.secondSelectedIndex], control.popupEnabled[control.secondSelectedIndex]);
                }
            }

            // Reached only if nothing above threw; an exception skips the close and leaves the
            // popup open.
            PopupView.isShowing = false;
            ScreenManager.cvscreenManagerAppInterface.deletePopup();
        } catch (Exception e) {
        }

    }

}
