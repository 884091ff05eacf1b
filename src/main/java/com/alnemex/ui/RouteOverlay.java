package com.alnemex.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

/**
 * One piece of a route on the map: type 1 is the start marker at from, 3 the end marker at from,
 * 2 the line from from to to. A marker is the drawable named by label, anchored at bottom centre.
 */
class RouteOverlay extends Overlay {

	private final GeoPoint from;
	private final GeoPoint to;
	private final int type;
	private Drawable marker = null;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	RouteOverlay(MapComponent host, GeoPoint from, GeoPoint to, int type, String label) {
		this.from = from;
		this.to = to;
		this.type = type;
		paint.setColor(Color.argb(160, 0, 0, 255));
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
		try {
			if (label != null) {
				marker = host.context.getResources().getDrawable(
						ScreenManager.cvscreenManagerAppInterface.getResourceID(label));
				int w = marker.getIntrinsicWidth();
				int h = marker.getIntrinsicHeight();
				// These bounds put the drawable's bottom centre on the point. For example, w=31
				// and h=40 give left -15, right 16 and top -40; w - w/2 keeps the full width when
				// w is odd.
				marker.setBounds(-w / 2, -h, w - w / 2, 0);
			}
		} catch (Exception ex) {
			// If the name has no drawable or loading fails, types 1 and 3 draw nothing.
			marker = null;
		}
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// Overlay.draw runs once for the shadow layer and once for the overlay; only the second
		// pass draws.
		if (shadow) {
			return;
		}
		Projection projection = mapView.getProjection();
		Point p1 = projection.toPixels(from, null);
		if (type == 2) {
			Point p2 = projection.toPixels(to, null);
			canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
		} else if (marker != null) {
			// save and restore keep the translate from carrying over to later drawing on the same
			// canvas.
			canvas.save();
			canvas.translate(p1.x, p1.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
