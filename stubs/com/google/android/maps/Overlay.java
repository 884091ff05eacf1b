/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no package registry
 * serves. A layer that the MapView draws in list order and offers taps to, top-down.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
