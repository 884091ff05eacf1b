/*
 * Draws the "current_location" image on the map at the host's currentPoint; the drawable is loaded
 * and centred once, and each draw pass moves the canvas to that point's pixel position.
 */
package com.alnemex.ui;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

/**
 * Draws the "current_location" image centred on the host's currentPoint.
 */
class CurrentLocationOverlay extends Overlay {

	final MapComponent host;
	private Drawable marker = null;

	CurrentLocationOverlay(MapComponent host) {
		this.host = host;
		try {
			marker = host.context.getResources().getDrawable(
					ScreenManager.cvscreenManagerAppInterface.getResourceID("current_location"));
			int w = marker.getIntrinsicWidth();
			int h = marker.getIntrinsicHeight();
			// The bounds are centred on the origin, so moving the canvas to the point centres the
			// image; for an odd width of 15, left is -7 and right is 8.
			marker.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
		} catch (Exception ex) {
			marker = null;
		}
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || marker == null || host.currentPoint == null) {
			return;
		}
		Point p = mapView.getProjection().toPixels(host.currentPoint, null);
		canvas.save();
		canvas.translate(p.x, p.y);
		marker.draw(canvas);
		canvas.restore();
	}
}
