/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no package registry
 * serves. Draws a marker per item (the default marker, anchored by its bounds at the item's point)
 * and turns a tap that hits a marker into onTap(index), trying the top-most marker first.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class ItemizedOverlay extends Overlay {
	private final Drawable defaultMarker;
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	protected final void populate() {
		ArrayList<OverlayItem> list = new ArrayList<OverlayItem>();
		for (int i = 0; i < size(); i++) {
			list.add(createItem(i));
		}
		items = list;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// With shadow true nothing is drawn here, where the Maps add-on draws each marker's shadow
		// in that pass.
		if (shadow || defaultMarker == null) {
			return;
		}
		Point p = new Point();
		for (int i = 0; i < items.size(); i++) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), p);
			canvas.save();
			canvas.translate(p.x, p.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint tapped, MapView mapView) {
		if (defaultMarker == null) {
			return false;
		}
		Point tap = mapView.getProjection().toPixels(tapped, null);
		Point p = new Point();
		Rect bounds = defaultMarker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), p);
			if (bounds.contains(tap.x - p.x, tap.y - p.y)) {
				return onTap(i);
			}
		}
		return false;
	}
}
