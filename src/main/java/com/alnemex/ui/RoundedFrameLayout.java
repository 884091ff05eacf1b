/*
 * LinearLayout that paints itself as a translucent dark grey rounded panel with a white 2-pixel
 * outline behind its children. Both constructors build the two paints, so they exist before the
 * first draw.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundedFrameLayout extends LinearLayout {
	
	private Paint fillPaint;
	private Paint strokePaint;
	
	public RoundedFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
	}
	
	public RoundedFrameLayout(Context context) {
		super(context);
		
		this.initPaints();
	}
    
	private void initPaints() {
		this.fillPaint = new Paint();
		this.fillPaint.setARGB(225, 75, 75, 75);
		this.fillPaint.setAntiAlias(true);

		this.strokePaint = new Paint();
		this.strokePaint.setARGB(255, 255, 255, 255);
		this.strokePaint.setAntiAlias(true);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(2);
	}	

	@Override
	protected void dispatchDraw(Canvas canvas) {
		final float roundness = 5;
		RectF rect = new RectF();
		rect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());

		// Fill, then stroke, over the measured bounds, both before super.dispatchDraw, so the
		// children draw on top.
		canvas.drawRoundRect(rect, roundness, roundness, this.fillPaint);
		canvas.drawRoundRect(rect, roundness, roundness, this.strokePaint);
		
		super.dispatchDraw(canvas);
	}
}
