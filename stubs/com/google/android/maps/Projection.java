/*
 * Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no package registry
 * serves. Converts between GeoPoints and view pixels of its MapView with the spherical Mercator
 * projection: the world is 256 * 2^zoom pixels wide and the map centre sits in the view's middle.
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double worldSize() {
		return 256.0 * Math.pow(2, mapView.zoomLevel);
	}

	private static double worldX(int longitudeE6, double size) {
		return (longitudeE6 / 1E6 + 180.0) / 360.0 * size;
	}

	private static double worldY(int latitudeE6, double size) {
		double lat = Math.toRadians(latitudeE6 / 1E6);
		return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * size;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		double size = worldSize();
		GeoPoint center = mapView.getMapCenter();
		out.x = (int) Math.round(worldX(in.getLongitudeE6(), size) - worldX(center.getLongitudeE6(), size) + mapView.getWidth() / 2.0);
		out.y = (int) Math.round(worldY(in.getLatitudeE6(), size) - worldY(center.getLatitudeE6(), size) + mapView.getHeight() / 2.0);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double size = worldSize();
		GeoPoint center = mapView.getMapCenter();
		double wx = worldX(center.getLongitudeE6(), size) + x - mapView.getWidth() / 2.0;
		double wy = worldY(center.getLatitudeE6(), size) + y - mapView.getHeight() / 2.0;
		double lon = wx / size * 360.0 - 180.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * wy / size))));
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
	}
}
