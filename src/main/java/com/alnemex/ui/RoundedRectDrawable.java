/*
 * Drawable that paints a filled rounded rectangle of fixed size, optionally over a full-size
 * border rectangle so a ring of border color shows around the fill. Both rectangles come from the
 * width and height given at construction, not from the drawable's bounds.
 */
package com.alnemex.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundedRectDrawable extends Drawable{
	int cornerX = 0;
	int cornerY = 0;
	
	int strokeColor = Color.WHITE;
	RectF fillRect,borderRect;
	Paint fillPaint,borderPaint;
	int width = 0;
	int height = 0;
	
	boolean hasBorder = false;
	
	/**
	 * Fill-only variant: hasBorder is not stored, so it stays false and draw paints only the fill.
	 * fillColor needs red, green and blue at indexes 0 to 2.
	 */
	public RoundedRectDrawable(int width,int height,int roundX,int roundY,int[] fillColor,boolean hasBorder){		
		cornerX = roundX;
		cornerY = roundY;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setARGB(255, fillColor[0], fillColor[1], fillColor[2]);
		this.width = width; 
		this.height = height;
		fillRect = new RectF(0, 0, this.width,this.height);
	}
	public RoundedRectDrawable(int width,int height,int roundX,int roundY,int[] fillColor,int[] borderColor,int shadowThickness,boolean hasBorder){		
		cornerX = roundX;
		cornerY = roundY;
		this.hasBorder = hasBorder;
		this.width = width; 
		this.height = height;
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setARGB(255, fillColor[0], fillColor[1], fillColor[2]);
		// Insetting the fill by shadowThickness on every side leaves that much border visible,
		// e.g. 100 by 40 with thickness 2 gives a fill from 2,2 to 98,38.
		fillRect = new RectF(shadowThickness, shadowThickness,this.width-shadowThickness,this.height-shadowThickness);
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// A null border color falls back to a light grey of 225 in each channel.
		if (borderColor==null) {
			borderColor = new int[3];
			borderColor[0] = 225;
			borderColor[1] = 225;
			borderColor[2] = 225;
			
		}
		// Border alpha is 225, so the border is slightly translucent while the fill is opaque.
		borderPaint.setARGB(225, borderColor[0], borderColor[1], borderColor[2]);
		borderRect = new RectF(0, 0,this.width,this.height);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (hasBorder) {
			// The border is drawn first so the fill covers its center.
			canvas.drawRoundRect(borderRect,cornerX,cornerY,borderPaint);
			canvas.drawRoundRect(fillRect,cornerX,cornerY,fillPaint);
		}else {
			canvas.drawRoundRect(fillRect,cornerX,cornerY,fillPaint);
		}
		
	}

	@Override
	public int getOpacity() {
		// 0 is PixelFormat.UNKNOWN; setAlpha and setColorFilter ignore their input, so neither
		// affects drawing.
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

}
