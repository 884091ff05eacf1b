/*
 * Draws a horizontal tab bar of icons with captions beneath them, highlights the tab at
 * ScreenManagerAppInterface.tabberIndex, and can overlay a count badge on one tab read from
 * session data. The constructor does all layout once: it caps the tab count, sizes each tab from
 * the first icon and the shorter screen side, and stores fixed rectangles in tabBounds and
 * tabRects. onDraw walks normalIcons with those rectangles, switching the shared textPaint between
 * focus and normal styles per tab and shortening long captions with an ellipsis. onMeasure takes
 * the full screen width and the tabs' common bottom as its size.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import com.alnemex.util.MClientUtils;

/**
 * Tabber bar menu implementation.
 *
 */
public class TabBarView extends View implements View.OnClickListener, View.OnTouchListener {
	/** The name for the icon resources */
	String resourceNames[];

	/** The icon resources themselves */	
	Bitmap [] normalIcons = null;
	/**
	 * Pressed-state icons, loaded from each resource name plus "_sel" and indexed like
	 * normalIcons.
	 */
	Bitmap [] selectedIcons = null;
	/** Application context, used to fetch resources */
	Context context = null;

	/**
	 * Static, so the constructor's assignment through this replaces the array for every TabBarView
	 * instance.
	 */
	public static String[] tabLabels;
	/** Utility pieces for drawing the tabs */
	Paint textPaint = null;
	Paint backgroundPaint = null;
	RectF[] tabRects = null;
	public static boolean loaded = false;

	boolean initialized = false;
	private String styleName = null;
	int tabIndex = 0;
	int iconWidth, iconHeight;
	int centerOffset;
	int textHeight;
	int lastWidth, lastHeight;
	String[] labels;
	boolean[] updateFlags;
	boolean[] selectableFlags;
	int verticalPadding;
	/**
	 * One row per tab holding left, top, right and bottom; every row has top 0 and the same
	 * bottom, so row 0's bottom also serves as the view height.
	 */
	int tabBounds[][];
	/** Style id used when looking up the tab caption styles */
	private final int styleId;

	public TabBarView(Context context, String[] labels, String[] resourceNames,String[] tabLabels,  boolean[] updateFlags, boolean[] selectable, boolean annotateAttachments, String styleKey, int styleId) {
		super(context);
		this.styleId = styleId;
		setClickable(true);
		setOnTouchListener(new TabTouchListener(this));
		this.styleName = styleKey;
		this.labels = labels;
		this.resourceNames = resourceNames;
		this.tabLabels = tabLabels;
		this.updateFlags = updateFlags;
		this.selectableFlags = selectable;
		this.verticalPadding = 4;
		// Keeps only the first maxTabberElementLimit names, e.g. a limit of 5 with 7 names keeps
		// 5; labels are not trimmed, but onDraw only walks the kept icons.
		if (resourceNames != null && resourceNames.length > ScreenManager.cvscreenManagerAppInterface.maxTabberElementLimit) {
			this.resourceNames = new String[ScreenManager.cvscreenManagerAppInterface.maxTabberElementLimit];
			for (int cntr = 0; cntr < this.resourceNames.length; ++cntr) {
				this.resourceNames[cntr] = resourceNames[cntr];
			}
		}
		// From here this.resourceNames must be non-null and non-empty, because its length divides
		// the screen size and entry 0 gives the reference icon.
		tabBounds = new int[this.resourceNames.length][4]; // 4 for left top right bottom
		setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("tabbg"));
		normalIcons = new Bitmap[this.resourceNames.length];
		selectedIcons = new Bitmap[this.resourceNames.length];
		this.context = context;
		int segmentWidth = 0;
		// Splits the shorter screen side so the layout matches in either orientation, e.g. 480x800
		// with 4 tabs gives 480/4 = 120.
		if (ScreenManager.screenWidth > ScreenManager.screenHeight ) {
			segmentWidth = ScreenManager.screenHeight / this.resourceNames.length;
		}else {
			segmentWidth = ScreenManager.screenWidth / this.resourceNames.length;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Only this first icon's size is used to lay out every tab.
		Bitmap firstIcon = BitmapFactory.decodeResource(this.context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID(this.resourceNames[0]), opts);
		this.iconWidth = firstIcon.getWidth();	// these are static icon sizes
		this.iconHeight = firstIcon.getHeight();
		this.centerOffset = 0;
		// Centres the icon in its segment, e.g. (120 - 48) / 2 = 36; an icon at least as wide as
		// the segment gets offset 0.
		if (segmentWidth > iconWidth) 
			this.centerOffset = (segmentWidth - this.iconWidth)/2;
		
		int offset = 0;
		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(this.styleName != null){

			applyTextStyle();
		}
		else {
		this.textPaint.setColor(Color.WHITE);
		if (ScreenManager.screenHeight > 700) {
			this.textPaint.setTextSize(Styles.EXTRA_LARGE_FONT);
		}
		else if(ScreenManager.screenHeight < 340){
			this.textPaint.setTextSize(Styles.SMALL_FONT);
		}else {
			this.textPaint.setTextSize(Styles.MEDIUM_FONT);
		}
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		// Captured once here, so size changes made by the style calls in onDraw do not move the
		// tab bounds.
		this.textHeight = (int)this.textPaint.getTextSize();
		this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Translucent grey (alpha 100) used for the rounded highlight behind the selected tab.
		this.backgroundPaint.setARGB(100, 0xCC, 0xCC, 0xCC);
		this.tabRects = new RectF[this.normalIcons.length];
		
		for (int cntr = 0; cntr < this.resourceNames.length; ++cntr) {
			this.normalIcons[cntr] = BitmapFactory.decodeResource(this.context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID(this.resourceNames[cntr]), opts);
			this.selectedIcons[cntr] = BitmapFactory.decodeResource(this.context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID(this.resourceNames[cntr] + "_sel"), opts);
			// These end up holding the size of the last icon loaded.
			this.lastWidth = normalIcons[cntr].getWidth();
			this.lastHeight = normalIcons[cntr].getHeight();
			// With centerOffset 36 and a 48-pixel icon each tab is 120 wide, so tab 0 spans 0..120
			// and tab 1 spans 120..240; the bottom is icon height plus text height plus two
			// padding steps (three above 700 pixels), e.g. 48 + 20 + 8 = 76.
			tabBounds[cntr][0] = offset;
			tabBounds[cntr][1] = 0;
			tabBounds[cntr][2] = centerOffset*2 + offset + iconWidth;
			if (ScreenManager.screenHeight > 700)
				tabBounds[cntr][3] = 0 + this.iconHeight + this.textHeight + (this.verticalPadding * 3);
			else
				tabBounds[cntr][3] = 0 + this.iconHeight + this.textHeight + (this.verticalPadding * 2);
			tabRects[cntr] = new RectF(tabBounds[cntr][0], tabBounds[cntr][1], tabBounds[cntr][2], tabBounds[cntr][3]);
			offset += centerOffset*2 + iconWidth;
		}
	}

		
	/**
	 * Applies the configured text style to the tab captions.
	 */
	private void applyTextStyle() {

		// Density 120 subtracts 6 and density 160 on a phone subtracts 4; a tablet then adds 4, so
		// a size-18 style at density 120 on a tablet becomes 16.
		try {
			this.textPaint.setColor(Styles.getTextColor(styleName, this.styleId +""));
			int fontsize = Styles.getTextSize(styleName, this.styleId +"");
			//Resource Resize tabbar caption
			if(ScreenManagerAppInterface.deviceDensity == 120){
				fontsize = fontsize - 6;
			}else if(ScreenManagerAppInterface.deviceDensity == 160 && !MClientUtils.isdeviceTablet){
				fontsize = fontsize - 4;
			}
			if(MClientUtils.isdeviceTablet){
				fontsize = fontsize + 4;
			}
			this.textPaint.setTextSize(fontsize);
			this.textPaint.setTypeface(Styles.getTypefaceTextStyle(styleName, this.styleId +""));
		} catch (Exception e) {
		}
	}
	/**
	 * Sizes text exactly as applyTextStyle does, but uses the focus colour and a bold default
	 * typeface.
	 */
	private void applyFocusTextStyle() {

		try {
			this.textPaint.setColor(Styles.getFocusTextColor(styleName, this.styleId +""));
			int fontsize = Styles.getTextSize(styleName, this.styleId +"");
			//Resource Resize tabbar caption
			if(ScreenManagerAppInterface.deviceDensity == 120){
				fontsize = fontsize - 6;
			}else if(ScreenManagerAppInterface.deviceDensity == 160 && !MClientUtils.isdeviceTablet){
				fontsize = fontsize - 4;
			}
			if(MClientUtils.isdeviceTablet){
				fontsize = fontsize + 4;
			}
			this.textPaint.setTextSize(fontsize);
			this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		} catch (Exception e) {
		}
	}

	public void onClick(View v) {
	}


	/**
	 * Checks whether location is off, that is, not both GPS and network providers are enabled.
	 * @return boolean value
	 */
	final Boolean isLocationOff(){
		// Reports location as off unless both providers are enabled, so GPS on with network off
		// still returns true.
		boolean gpsProviderEnabled = false;
		boolean networkProviderEnabled = false;
		LocationManager locationManager = ScreenManager.cvscreenManagerAppInterface.gpsLocator.locationManager;
		gpsProviderEnabled = locationManager.isProviderEnabled((LocationManager.GPS_PROVIDER));
		networkProviderEnabled =   locationManager.isProviderEnabled((LocationManager.NETWORK_PROVIDER));
		if(gpsProviderEnabled && networkProviderEnabled )
			return false;
		else
			return true;
	}


	/**
	 * Captured event that draws the tabber bar.
	 */
	    public void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
		try {
			// The highlight is drawn only when tabberIndex falls inside the tab range.
			if (ScreenManagerAppInterface.tabberIndex < this.tabRects.length )
				canvas.drawRoundRect(this.tabRects[ScreenManagerAppInterface.tabberIndex], 5.0f, 5.0f, this.backgroundPaint);
			// Tab 0 has left and top of 0, so this is its right edge, which equals every tab's
			// width.
			int selWidth = tabBounds[0][2] -tabBounds[0][1];
			int indexForBadge =-1;
			String badgeIndex = (String )MClientUtils.getSessionData("MXTABBARBADGEINDEX");
			String badgeValue = (String )MClientUtils.getSessionData("MXTABBARBADGE");
			// Integer arithmetic, e.g. a screen height of 800 gives 7200 / 500 = 14; circleRadius
			// keeps that value for the text baseline even when radius grows.
			float radius = (ScreenManager.screenHeight * 9 )/500;
			int circleRadius = (ScreenManager.screenHeight * 9 )/500;
			Paint paint = new Paint();
			paint.setAntiAlias(true);

			// Text Paint
			Paint badgeTextPaint = new Paint();
			badgeTextPaint.setColor(Color.WHITE);
			badgeTextPaint.setTextSize(9*ScreenManager.screenHeight/500);
			badgeTextPaint.setTextAlign(Paint.Align.CENTER);
			int cntr = 0;
			for (Bitmap icon : this.normalIcons) {
				String text  = this.labels[cntr];
				int labelWidth = (int)this.textPaint.measureText(labels[cntr]);
				int leftIndWidth = 0;
				if (selWidth > labelWidth )
					leftIndWidth = (selWidth - labelWidth )/2;
				else {
					if(ScreenManager.isRightAlign) {
						// Measuring backwards gives how many trailing characters fit; the last
						// three of those are dropped and "..." is prefixed, e.g. "Notifications"
						// with 8 fitting becomes "...icati".
						int len = this.textPaint.breakText(labels[cntr], false, selWidth, null) ;
						String  cutText = this.labels[cntr].substring(this.labels[cntr].length() - len);
						text = "..."+cutText.substring(0, cutText.length()-3);
						leftIndWidth = 5;
								
					}else {
						// Keeps the characters that fit minus three and appends "...", e.g.
						// "Notifications" with 8 fitting becomes "Notif...".
						int len = this.textPaint.breakText(labels[cntr], true, selWidth, null) ;
						text = this.labels[cntr].substring(0,len-3);
						text = text + "...";
						leftIndWidth = 5;
						
					}
				}
				// textPaint is shared by all tabs, so its style is reset for every tab before that
				// tab's caption is drawn.
				if (ScreenManagerAppInterface.tabberIndex == cntr) {
					if(this.styleName != null)
					this.applyFocusTextStyle();
					else
					this.textPaint.setTypeface(Typeface.DEFAULT);
					canvas.drawBitmap(this.selectedIcons[ScreenManagerAppInterface.tabberIndex], tabBounds[cntr][0] + centerOffset, tabBounds[cntr][1] + this.verticalPadding, null);
				}
				else {
					if(this.styleName != null)
					this.applyTextStyle();
					else
					this.textPaint.setTypeface(Typeface.DEFAULT);
					
					canvas.drawBitmap(icon, tabBounds[cntr][0] + centerOffset, tabBounds[cntr][1] + this.verticalPadding, null);
				}
				// A badge is shown only when both session values exist and the value is not empty,
				// a single space or "0".
				if (badgeIndex != null && badgeValue != null &&
						!badgeValue.equals("") && !badgeValue.equals(" ") && !badgeValue.equals("0")){
					indexForBadge = Integer.parseInt(badgeIndex);
					if (indexForBadge == cntr) {
						// Values longer than two characters get a larger circle, e.g. 800 * 5 /
						// 200 = 20.
						if (badgeValue.length() > 2)
							radius = (ScreenManager.screenHeight * 5 )/200;
						// The badge centre starts at the icon's right edge; with a tab spanning
						// 0..120, offset 0 and a 120-wide icon, cx of 120 plus radius 14 passes
						// the edge, so cx is clamped to 106.
						float cx = tabBounds[cntr][0] + centerOffset + iconWidth;
						float cy = tabBounds[cntr][1] + radius + verticalPadding;
						
						//If the circle is crossing the right edge of the tab then it will limit to that edge
						if((cx + radius) > tabBounds[cntr][2]){
							cx  = tabBounds[cntr][2] - radius;
						}
						paint.setColor(Color.WHITE);
						canvas.drawCircle(cx,cy , radius, paint);
						paint.setColor(Color.RED);
						// A red disc at 80% of the radius over the white one leaves a white ring.
						canvas.drawCircle(cx,cy , (8 * radius)/10.0f, paint);
					    canvas.drawText(badgeValue, cx, cy + circleRadius/2, badgeTextPaint);
					}
				}

				if (ScreenManager.isRightAlign) {
					textPaint.setTextAlign(Paint.Align.LEFT);     
				}
				// The caption baseline sits one padding step above the tab's bottom edge.
				canvas.drawText(text, tabBounds[cntr][0] + leftIndWidth , tabBounds[cntr][3] - verticalPadding, this.textPaint);
				cntr++;
			}
		}catch(Exception e) {
		}
	    }
	    
	    @Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Ignores the measure specs and always claims the full screen width.
			setMeasuredDimension(ScreenManager.screenWidth, this.tabBounds[0][3]);
	    }
	    
		public boolean onTouch(View v, MotionEvent event) {
		// Restart the timeout timer on touch
        ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		// Returning false leaves the event unconsumed, so normal click handling still runs.
		return false;
		}
}
