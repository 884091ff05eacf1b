/*
 * Holds one on-screen marker for a landmark: its bearing, altitude and distance, its screen and
 * map positions, the bitmaps for normal and selected states, a label and the landmark.
 * MapOverlayView reads the positions, bitmaps and label when drawing, and writes cellWidth,
 * cellHeight and sortKey.
 */
package com.alnemex.layout;

import android.graphics.Bitmap;

public class Balloon {
	double bearing = 0.0;
	double altitude = 0.0;
	double distance = 0.0;
	double leftX = 0;
	double topY = 0;
	int screenX = 0;
	int screenY = 0;
	double mapX = 0;
	double mapY = 0;
	
	int cellWidth;
	int cellHeight;
	
	public double getAltitude(){
		return altitude;
	}
	
	double sortKey = 0;
	
	public void setMapX(double mapX) {
		this.mapX = mapX;
	}
	
	/**
	 * Takes an int and stores it in a double field; findNearestIndex casts it back to int when it
	 * compares distances, so no precision is lost.
	 */
	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	Bitmap normalBitmap = null;
	
	Bitmap selectedBitmap = null;
	
	String label;
	
	Landmark landmark;	
	
	public void setNormalBitmap(Bitmap normalBitmap) {
		this.normalBitmap = normalBitmap;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public void setMapY(double mapY) {
		this.mapY = mapY;
	}
	
	public void setSelectedBitmap(Bitmap selectedBitmap) {
		this.selectedBitmap = selectedBitmap;
	}
	
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setBearing(double bearing) {
		this.bearing = bearing;
	}
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public void setLeftX(double leftX) {
		this.leftX = leftX;
	}	
	public void setTopY(double topY) {
		this.topY = topY;
	}
	/**
	 * The cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
	 */
	public void setScreenX(double screenX) {
		this.screenX = (int) screenX;
	}
	public void setScreenY(double screenY) {
		this.screenY = (int) screenY;
	}
	
}
