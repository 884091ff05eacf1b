/*
 * Lays children out vertically inside an inner layout, padded by 4% of the shorter screen side,
 * and paints that inner layout on every layout pass when both bordered and styled are set. The
 * colours and border width come from Styles, looked up by style name and styleId. A null or "-1"
 * colour gives a white rounded rectangle. A value starting with "img" names a drawable resource.
 * Any other value is read as a hex RGB colour.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

public class BorderedLayout extends LinearLayout
{
	/**
	 * Holds every child added through addItem; the style background goes on this inner layout, not
	 * on the outer view, except for "imgtransp".
	 */
	private final LinearLayout inner;
	private boolean bordered = false;
	private boolean styled = true;
	private final LinearLayout.LayoutParams innerParams;
	private final Context context;
	private int paddingH;
	private int paddingV;
	private String styleName = null;
	private int styleId = -1;
	/**
	 * Set from Styles on each styled layout pass and passed to the bordered drawable; it stays 0
	 * until the first such pass.
	 */
	int borderWidth = 0;

	public BorderedLayout(Context context, boolean bordered, boolean styled)
	{
		super(context);
		this.context = context;
		this.bordered = bordered;
		this.styled = styled;
		// Both paddings use the shorter side, so a 720x1280 portrait screen gives 720*4/100 = 28
		// pixels on every edge.
		if(ScreenManager.screenWidth < ScreenManager.screenHeight)
		{
			paddingH =  ScreenManager.screenWidth*4/100;
			paddingV =  ScreenManager.screenWidth*4/100;
		}
		else
		{
			paddingH =  ScreenManager.screenHeight*4/100;
			paddingV =  ScreenManager.screenHeight*4/100;
		}
		innerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(paddingH, paddingV, paddingH, paddingV);
		inner = new LinearLayout(this.context);
		inner.setOrientation(LinearLayout.VERTICAL);
		inner.setLayoutParams(innerParams);
	}

	public String getStyleName()
	{		
		return this.styleName;
	}
	public void addItem(View view)
	{
		inner.addView(view);
		// The inner layout is added to this view only when mergeValue is 1; otherwise children
		// stay in it and nothing shows. A later call finds inner already added.
		if(ScreenManagerAppInterface.mergeValue == 1 && inner.getParent() == null)
		{
			addView(inner);
		}
	}

	public void addItem(View view, android.widget.LinearLayout.LayoutParams lp)
	{
		inner.addView(view, lp);
		if(ScreenManagerAppInterface.mergeValue == 1 && inner.getParent() == null)
		{
			addView(inner);
		}
	}
	
	public void setStyleName(String name)
	{
		styleName = name;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);
		// Any exception, such as a malformed hex colour or an unknown resource name, leaves the
		// background as it was before this pass.
		try
		{
			if(this.bordered == true && this.styled == true)
			{
					// styleId is turned into its string form for each lookup, so the default -1 is
					// looked up as "-1".
					String backgroundColor = Styles.getBackgroundColor(getStyleName(), styleId+"");
					String borderColor = Styles.getBorderColor(getStyleName(), styleId+"");
					borderWidth = Styles.getBorderWidth(getStyleName(), styleId+"");
					if(backgroundColor == null || backgroundColor.equals("-1"))
					{
						int colrgb[] = new int[3];
						colrgb[0] = 255; colrgb[1] = 255; colrgb[2] = 255;
						int radius = 8; int padding = 8;
						// super.onLayout has already run, so inner's width and height for this
						// pass are set when the drawable is sized from them.
						int height = this.inner.getHeight(); int width = this.inner.getWidth();
						RoundedRectDrawable background = new RoundedRectDrawable(width,height,radius,padding,colrgb,false);
						this.inner.setBackgroundDrawable(background);

					}

					else if(backgroundColor != null)
					{
						if(backgroundColor.startsWith("img"))
						{
							if(backgroundColor.equals("imgtransp"))
							{
								// This branch colours the outer view white and leaves inner's
								// background unchanged.
								setBackgroundColor(Color.WHITE);
							}
							else
							{
								Drawable drawable = context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(backgroundColor));
								this.inner.setBackgroundDrawable(drawable);
							}
						}
						else
						{
							int colrgb[] = new int[3];
							int colbord[] = new int[3];
							int radius = 4; int padding = 4;
							int height = this.inner.getHeight(); int width = this.inner.getWidth();
							RoundedRectDrawable background;
							// The colour is read as RRGGBB: "FF8000" gives 255, 128 and 0.
							colrgb[0] = Integer.parseInt(backgroundColor.substring(0,2),16);
							colrgb[1] = Integer.parseInt(backgroundColor.substring(2,4),16);
							colrgb[2] = Integer.parseInt(backgroundColor.substring(4),16);
							// A border is drawn only when the style gives a border colour; without
							// one, a plain rounded rectangle is used.
							if(colbord != null && borderColor != null)
							{
								colbord[0] = Integer.parseInt(borderColor.substring(0,2),16);
								colbord[1] = Integer.parseInt(borderColor.substring(2,4),16);
								colbord[2] = Integer.parseInt(borderColor.substring(4),16);
								background = new RoundedRectDrawable(width,height,radius,padding,colrgb,colbord, borderWidth,true);
							}
							else
							{
								background = new RoundedRectDrawable(width,height,radius,padding,colrgb,false);
							}
							this.inner.setBackgroundDrawable(background);
						}
					}		
			}
		}
		catch (Exception e)
		{
			//Do Nothing
		}
	}
}
