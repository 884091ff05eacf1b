/*
 * Shows one value of a list between a left and a right arrow view, with an optional label above,
 * and reports the selection as form data and events. The constructor takes the selection from
 * selectedText or from a cached cursor before it builds the views, so the first text shown is the
 * restored one. getDataValue rebuilds the data array from selectedIndex and records that selection
 * as the cursor returned by getPCacheCursor. fireEvent sends nothing until setEventRegistered has
 * been called, and any touch on the view restarts the screen's timeout timer.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class SpinnerView extends LinearLayout implements View.OnTouchListener, CustomUI
 
{
	/**
	 * Width left for the value text: compWidth minus the widths of both arrow bitmaps.
	 */
	int scrollWidth;
	/* Selected Index of the field */
	int selectedIndex =0;
	/* Field values */
	String[] values;
	/**
	 * Output array rebuilt by refreshDataValue. It is allocated once, and its length (1, 2 or 3)
	 * stays the same because useCodes and codes are final.
	 */
	String [] dataValues;
	/**
	 * Holds the eventNames constructor argument; fireEvent sends its entry at selectedIndex for
	 * event type 7.
	 */
	private final String [] secondaryValues;
	/**
	 * fireEvent sends its entry at selectedIndex for event types other than 1 and 7.
	 */
	private final String [] tertiaryValues;
	private final String [] codes;
	private final String label;
	/**
	 * 0 means no cached selection. 3 reads it from session data, and 1 or 2 read it from
	 * persistent storage through getDataFromRMS.
	 */
	private final int cacheStatus;
	int arrowPadding;
	/**
	 * Width in pixels, from a screen-width percentage capped at 92.
	 */
	private final int compWidth;
	private boolean eventRegistered;
	private final boolean useCodes;
	final String sessionKey;
	/**
	 * Cached cursor read in the constructor, then the decimal text of the selection after each
	 * refreshDataValue.
	 */
	private String pCacheCursor;
	private final String name;
    TextView leftArrowView;
    TextView rightArrowView;
    TextView valueView,labelView ;
    HorizontalScrollView scrollView;
    Context context;
    LayoutParams layoutParams;
    byte alignType;
    TranslateAnimation scrollAnimation ;
    /* styles */
    String styleName = null;
	private int styleId;
	Paint paint = null;
	/**
	 * Measured width of the selected text plus arrowPadding on each side; it decides whether the
	 * text scrolls.
	 */
	int textWidth = 0;
    int textPadding = 6;

   
	
	public SpinnerView(Context context ,String[] values ,String [] codes,String[]tertiaryList, String [] secondaryValues,boolean[] isAdj,String [] eventNames,int width,String label,int labelAlign,int labelWidth,int cacheStatus,int selectionType,boolean useCodes,boolean isAttachedToMenu,int pageId, boolean focus, String sessionKey , int styleKey, int noOfLines,String name,String selectedText,int styleId) 
	{
		super(context);
		this.styleId =styleId;
		setClickable(true);
		setOnTouchListener(this);
        this.context =context;
        this.name =name;
        paint= new Paint(Paint.ANTI_ALIAS_FLAG); 
        scrollView = new HorizontalScrollView(this.context);
        scrollView.setHorizontalScrollBarEnabled(false);
	    setOrientation(VERTICAL);
	    /* Initializing Values */
 		this.values=values;
 		this.secondaryValues = eventNames;
 		this.tertiaryValues = tertiaryList;
 		this.label = label; 
 		this.cacheStatus=cacheStatus;
 		// The style name is the decimal text of styleKey, for example 3 gives "3", and is
 		// the key passed to every Styles lookup.
 		this.styleName = "" + styleKey;
        this.useCodes = useCodes;
        this.sessionKey = sessionKey;
        this.codes =codes;
 		// selectedText is parsed as an index, so it must be a decimal number; this parse runs
 		// outside the try below.
 		if(selectedText!=null){
 			this.selectedIndex=Integer.parseInt(selectedText); 
 		}
 		// A width of 0 or above 92 percent becomes 92, so on a 480-pixel-wide screen compWidth is
 		// 480*92/100 = 441.
 		if(width==0 || width>92)
 		{
 			width = 92; 
 		}
 		compWidth = ScreenManager.screenWidth*width/100;
 		/* Restore the selection from the cache */
 	all:    try
	 	{
	 		if(this.cacheStatus!=0)
	 		{
		 		if(this.cacheStatus==3)
		 		{
		 		    // The cache key is the screen id, a dash, the name and "_pCaCur", for example
		 		    // "5-city_pCaCur" for screen 5 and name city.
		 		    pCacheCursor = (String)MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+name+"_pCaCur");
		 		
		 		}
		 		else if(this.cacheStatus==1 || this.cacheStatus==2)
		 		{
		 		    pCacheCursor = MClientUtils.getDataFromRMS(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+name+"_pCaCur");
		 			//extract from rms
		 		}
		 		if(pCacheCursor==null)
		 		{
		 		    // With no cached cursor the labeled block is left and the current selection
		 		    // stays. A non-numeric cursor is caught below and also keeps it.
		 		    break all;
		 		}
		 		this.selectedIndex=Integer.parseInt(pCacheCursor);
	 		}
		}
		catch(Exception ex)
		{
			//keep the default selection
		}
		buildLayout();
		// If the session has no value yet for sessionKey, it is seeded with the code of the
		// initial selection.
		if(this.sessionKey != null && this.codes !=null){
		    String value = (String)MClientUtils.getSessionData(sessionKey);
		    if(value == null){
		        MClientUtils.setSessionData(sessionKey,this.codes[this.selectedIndex]);
		    }
		}
	}
	private void refreshDataValue()
	{
		int prevSelectedIndex = selectedIndex;
		pCacheCursor =null;
		// With useCodes there is one slot, holding the code, or the value text when there are no
		// codes. With codes only there are three slots: index, value text and code. Otherwise
		// there are two: index and value text. For example, selection 2 with codes gives {"2",
		// values[2], codes[2]}.
		if(useCodes)
		{
			if(dataValues == null)
			{
			    dataValues = new String[1];
			}
			if(codes != null){
			    dataValues[0] = codes[selectedIndex];
				}
			else 
			{
			    // Value text is converted to Unicode form only when the app is international and
			    // not hybrid.
			    if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
			        dataValues[0] = StringVector.convertStringToUnicode(values[selectedIndex]);
			    }else{
				dataValues[0] = values[selectedIndex];
			    }
			}
		}
		else if(codes != null)
		{
		    if(dataValues == null)
			{
			    dataValues = new String[3];
			}
			dataValues[0] = Integer.toString(selectedIndex);
			
			if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
			    dataValues[1] = StringVector.convertStringToUnicode(values[selectedIndex]);
			}else{
			    dataValues[1] = values[selectedIndex];
			}
			dataValues[2] = codes[selectedIndex];
		}
		else
		{
		    if(dataValues == null)
			{
			    dataValues = new String[2];
			}
			dataValues[0] = Integer.toString(selectedIndex);
			if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
			    dataValues[1] = StringVector.convertStringToUnicode(values[selectedIndex]);
			}else{
			    dataValues[1] = values[selectedIndex];
			}
		}
		// prevSelectedIndex still equals selectedIndex here, so the cursor is the decimal text of
		// the current selection.
		pCacheCursor = Integer.toString(prevSelectedIndex);
	}
	
	public void buildLayout(){
	    LinearLayout spinnerContainer= new LinearLayout(context);
	    LinearLayout innerContainer = new LinearLayout(context);
	    innerContainer.setOrientation(HORIZONTAL);
	    layoutParams =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    leftArrowView = new TextView(context);
	    rightArrowView = new TextView(context);
	    valueView = new TextView(context);

	    if(label!=null){
	        labelView = new TextView(context);
	        labelView.setWidth(compWidth);
	        labelView.setText(label);
	    }
	    // Replaced further down by the arrow bitmap height.
	    valueView.setHeight(15);
	    
	    // arrowPadding is 3 percent of the smaller screen side, for example 480*3/100 = 14 on a
	    // 480x800 screen.
	    if(ScreenManager.screenWidth < ScreenManager.screenHeight)
	    {
	        arrowPadding = (ScreenManager.screenWidth*3)/100;
	    }else{
	        arrowPadding = (ScreenManager.screenHeight*3)/100;
	    }
		valueView.setGravity(Gravity.CENTER_VERTICAL);
	    leftArrowView.setGravity(Gravity.CENTER);
	    rightArrowView.setGravity(Gravity.CENTER);

	    leftArrowView.setClickable(true);
	    rightArrowView.setClickable(true);
		Bitmap leftArrow = BitmapFactory.decodeResource(context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID("left_arrow"));
        Bitmap rightArrow = BitmapFactory.decodeResource(context.getResources(), ScreenManager.cvscreenManagerAppInterface.getResourceID("right_arrow"));
		int leftImageWidth = leftArrow.getWidth();
		int rightImageWidth = rightArrow.getWidth();
        int imageHeight = leftArrow.getHeight();
        scrollWidth = compWidth -(leftImageWidth+rightImageWidth);
        valueView.setHeight(imageHeight);
        leftArrowView.setHeight(imageHeight);
        rightArrowView.setHeight(imageHeight);
        leftArrowView.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("left_arrow"));
        rightArrowView.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("right_arrow"));
        innerContainer.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("text_spinner"));
        if(values != null){   
        	valueView.setText(values[selectedIndex]+"  ");
            valueView.setSingleLine();
   		  valueView.setGravity(Gravity.CENTER_VERTICAL);
   		// Setting the text size in paint object, so as to calculate the text width
   		paint.setTextSize(Styles.getTextSize(styleName, ""+styleId));
   		paint.setTypeface(Styles.getTextStyle(styleName, ""+styleId));
   		textWidth =(int) paint.measureText(values[selectedIndex]) + (2*arrowPadding);
   		if(textWidth > scrollWidth)
   		{
   			// Text wider than its area scrolls as a marquee from x = scrollWidth to x = -textWidth
   			// and repeats forever. The duration is screenWidth*30 ms, which is 14400 ms on a
   			// 480-pixel-wide screen.
   			scrollAnimation = new TranslateAnimation(scrollWidth, -(textWidth), 0, 0);

   			int animationTime = ScreenManager.screenWidth * 30 ;
   			scrollAnimation.setDuration(animationTime);

   			scrollAnimation.setInterpolator(new LinearInterpolator());
   			scrollAnimation.setRepeatCount(Animation.INFINITE);
   			valueView.startAnimation(scrollAnimation);

   		}
        }     
        leftArrowView.setOnTouchListener(new LeftArrowTouchListener(this));
        leftArrowView.setOnClickListener(new LeftArrowClickListener(this));
        rightArrowView.setOnTouchListener(new RightArrowTouchListener(this));
        rightArrowView.setOnClickListener(new RightArrowClickListener(this));
        // Styles are applied after labelView exists, because applyStyles colors and sizes it when
        // present.
        applyStyles(valueView, leftArrowView, rightArrowView, styleName);
	    // In this vertical layout the label comes first, above the arrow row.
	    if(label!=null){
	        addView(labelView,layoutParams);
	    }
	    spinnerContainer.addView(leftArrowView,layoutParams);
	    valueView.setPadding(textPadding,0,0,0);
	    scrollView.addView(valueView);
	    LayoutParams valueLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    // Fixing the scroll area at scrollWidth keeps the arrows in place whatever the text
	    // length.
	    valueLayoutParams.width = scrollWidth;
	    valueLayoutParams.gravity = Gravity.CENTER_VERTICAL;
	    innerContainer.addView(scrollView,valueLayoutParams);
	    spinnerContainer.addView(innerContainer,layoutParams);
	    spinnerContainer.addView(rightArrowView,layoutParams);
	    addView(spinnerContainer,layoutParams);
	 }
	
	  public void applyStyles(TextView valueTextView, TextView leftArrowTextView, TextView rightArrowTextView,String styleName)
	  {
			if(styleName != null) {
				String bgcolor = Styles.getBackgroundColor(styleName, ""+styleId);

				if(bgcolor != null){
					// parse color value and apply background color
					if(bgcolor.startsWith("img")){
						Drawable drawable = ImageManager.getAdjImage(context, bgcolor);

						this.setBackgroundDrawable(drawable);
					}else{
						int color[] = {Integer.parseInt(bgcolor.substring(0,2),16),Integer.parseInt(bgcolor.substring(2,4),16),Integer.parseInt(bgcolor.substring(4),16)};
						this.setBackgroundColor(Color.rgb(color[0], color[1], color[2]));
					}
				}

				int textcolor =  Styles.getTextColor(styleName, styleId+"");
				int labelTextColor = Styles.getLabelTextColor(styleName, styleId+"");
				int labelSize = Styles.getLabelTextSize(styleName, styleId+"");

			valueTextView.setTextColor(textcolor);
			int textSize= Styles.getTextSize(styleName, styleId+"");
			// This second call wins, so the value text ends up black while the arrows take the
			// style text color.
			valueTextView.setTextColor(Color.BLACK);

			leftArrowTextView.setTextColor(textcolor);
            rightArrowTextView.setTextColor(textcolor);
            valueTextView.setTextSize(textSize);
			leftArrowTextView.setTextSize(textSize);
			rightArrowTextView.setTextSize(textSize);
			if(labelView!=null){
				labelView.setTextColor(labelTextColor);
				labelView.setTextSize(labelSize);
			}
		}
	  }

	public void doEventAction(int eventClassIndex,String[] list) 
	{
	}
	public void doEventAction(int eventClassIndex,byte[] buffer) 
	{
	}
	public void fireEvent(int eventType)
	{
	    if(this.eventRegistered){
	        // Type 1 sends the session key and the selected code. Type 1 without sessionKey or
	        // codes falls through, with the other types, to the tertiary branch.
	        if(this.sessionKey != null && this.codes!=null && eventType == 1){
    	            String[]eventValues= new String[2];
    	            eventValues[0]=""+this.sessionKey;
    	            if(this.codes!=null){
    	                eventValues[1]=this.codes[this.selectedIndex];
    	            }
	            ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, eventValues,false);

	        }else if(eventType==7){
	            // A type whose array is null sends no event.
	            if(this.secondaryValues!=null){
	                String[] eventValues={this.secondaryValues[this.selectedIndex]};
	                ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, eventValues,false);
	            }
	        }
	        else{
	            if(this.tertiaryValues!=null){
	                String[] eventValues={this.tertiaryValues[this.selectedIndex]};
	                ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, eventValues,false);
	            }
	        }
	    }
	}

	public int getAlignType()
	{
		return alignType;
	}
	
	public int getCacheStatus()
	{
		return this.cacheStatus;
	}
	
	public int getCompWidth()
	{
		return compWidth;
	}
	public int getComponentType()
	{
		return CustomUI.SPINNER_UI;
	}

	/**
	 * Returns the internal array itself, refreshed in place, so callers share it with later calls.
	 */
	public String[] getDataValue() 
	{
		refreshDataValue();
		return dataValues;
	}
		
	public String getNameValue() 
	{
		return this.name;
	}

	public String getPCacheCursor()
	{
		return this.pCacheCursor;
	}
	
	public String getSendLength()
	{
		return null;
	}
	
	public String validateComponent()
	{
		return null;
		
	}

	/**
	 * Any touch restarts the screen timeout; returning false lets click handling still proceed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}

	public void setEventRegistered() {
		this.eventRegistered = true;
	}
	
	public String validateDataOnly() {
		return null;
	}
	

}
