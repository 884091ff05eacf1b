/*
 * Draws one dot per page in a strip 10% of the screen height tall, centred across the screen. The
 * flipper's current page is drawn red and every other page blue.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class PageIndicatorView extends View
{
	private Paint paint;
	
    public PageIndicatorView(Context context) 
    {
        super(context);
        setMinimumHeight(ScreenManager.screenHeight*10/100);
        setMinimumWidth(ScreenManager.screenWidth);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // The values are divided as integers before becoming floats: a 720-pixel width gives 14
        // and 7. The 14 is passed to drawCircle as the radius.
        float diameter = (ScreenManager.screenWidth*2/100);
        float padding  = (ScreenManager.screenWidth*1/100);
        // With 3 pages the row spans 2*14*3 = 84, so x starts at (720-84)/2 = 318 and moves by
        // 2*14+7 = 35 per dot.
        float totalDiameter = 2*diameter*ScreenManagerAppInterface.noOfPages;
        float x = (ScreenManager.screenWidth-totalDiameter)/2;
        // This reduces to screenWidth*5/100, so a 720-pixel width gives y = 36.
        float y = diameter+((ScreenManager.screenWidth*5/100)-diameter);
        for(int i = 0; i < ScreenManagerAppInterface.noOfPages; i++)
        {
        	paint.setColor(Color.BLUE);
            if(i ==  ScreenManagerAppInterface.repeaterFlipper.getCurrentPage())
            {
            	paint.setColor(Color.RED);
            }
            canvas.drawCircle(x, y, diameter, paint);
            x += 2*diameter+padding;
        }
    }
    
    @Override
    public void onMeasure(int wMeasureSpec, int hMeasureSpec)
    {
        super.onMeasure(wMeasureSpec, hMeasureSpec);
        // Ignores the parent's measure specs and always reports the full screen width by 10% of
        // the screen height.
        setMeasuredDimension(ScreenManager.screenWidth, ScreenManager.screenHeight*10/100);
    }
}
