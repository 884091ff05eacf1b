/*
 * Map overlay that keeps OverlayItems in its own list and, on a tap, fills the host MapComponent's
 * popup views from the tapped item. The tap index i also indexes the host's buttonLabels,
 * fieldLabels, imageNames, buttonTargets and actions arrays, so those arrays must follow the order
 * in which items were added. Taps on items with neither title nor snippet, or with a title
 * starting with "curr_loc", return false.
 */
package com.alnemex.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

class MapItemOverlay extends ItemizedOverlay {

    final MapComponent host;

    /**
     * Backing list for createItem and size, which ItemizedOverlay reads by index.
     */
    private ArrayList items = new ArrayList();

    public MapItemOverlay(MapComponent host, Drawable defaultMarker) {
        super(ItemizedOverlay.boundCenterBottom(defaultMarker));
        this.host = host;
    }

    public void addItem(OverlayItem item) {
        items.add(item);
        // populate() must follow each add so ItemizedOverlay re-reads size() and createItem();
        // without it the new item is neither drawn nor tappable.
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return (OverlayItem) items.get(i);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
    }

    @Override
    protected boolean onTap(int i) {
        // The base tap runs first, but its result is ignored; this method decides the return value
        // itself.
        super.onTap(i);
        boolean handled = false;
        try {
            OverlayItem item = (OverlayItem) items.get(i);
            if (item.getTitle() == null && item.getSnippet() == null) {
                handled = false;
            } else if (item.getTitle() != null && item.getTitle().startsWith("curr_loc")) {
                handled = false;
            } else {
                if (item.getTitle() != null && item.getSnippet() != null) {
                    // Text, label and description change only when both iconNames and titles exist
                    // and have more than one entry.
                    if (host.iconNames == null || (host.iconNames.length == 1) || (host.titles == null || host.titles.length == 1)) {
                        // Popup text is left unchanged
                    } else {
                        host.popupText.setText(item.getTitle() + item.getSnippet());
                            host.labelView.setText(item.getTitle());
                            host.descriptionView.setText(item.getSnippet());
                    }
                    // Per-item button setup needs buttonLabels, imageButton and buttonTargets all
                    // present; these arrays are read at index i, so a shorter array throws and the
                    // catch leaves handled false.
                    if (host.buttonLabels != null && host.imageButton != null && host.buttonTargets != null) {
                        if (host.buttonLabels[i] != null) {
                            host.imageButton.setText(host.buttonLabels[i]);
                        }
                        if (host.fieldLabels != null && host.fieldLabels[i] != null) {
                            host.labelText.setText(host.fieldLabels[i] + ": ");
                        }
                        if (host.imageNames != null) {
                            if (host.imageNames[i] != null) {
                                // The bitmap is decoded only to confirm the resource yields an
                                // image; the icon view then takes the resource itself as its
                                // background.
                                Bitmap bm = BitmapFactory.decodeResource(host.context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID(host.imageNames[i].toString()));
                                if (bm != null) {
                                    host.iconView.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(host.imageNames[i].toString()));
                                }
                            }
                        }
                        if (host.buttonTargets[i] != null) {
                            host.imageButton.setTextSize(host.labelTextSize);
                            host.imageButton.setTextColor(Color.WHITE);
                            // The listener captures i so a later click acts on this tapped item.
                            host.imageButton.setOnClickListener(new MapItemCallPopupClickListener(this, i));
                        }
                    }
                } else {
                    host.popupText.setText(host.notFoundMessage);
                }
                if (host.actions != null) {
                    // Unlike the other per-item arrays, actions is bounds-checked, so items past
                    // its length simply get no down-button handler.
                    if ((i < host.actions.length) && (host.actions[i] != null)) {
                        if (ScreenManager.isRightAlign) {
                            host.downButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("img_arrow"));
                        } else {
                            host.downButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("img_arrow"));
                        }
                        host.downButton.setOnClickListener(new PositionClickListener(this, i));
                    }
                }

                // Showing the content layout and returning true marks the tap as consumed.
                host.contentLayout.setVisibility(View.VISIBLE);
                handled = true;
            }
        } catch (Exception e) {
        }
        return handled;
    }

    @Override
    public int size() {
        return items.size();
    }
}
