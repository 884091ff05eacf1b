/*
 * Builds a centered horizontal row of selectable text segments, optionally with a left and a right
 * image button; the right button leads to a popup row of further items. The constructor takes its
 * arrays (reversed when the screen is right-aligned), restores the selected index from a cached
 * cursor, then calls buildSegments to create the views and updateSelection to fill dataValues and
 * pCacheCursor. Listener objects built with this control handle its taps, and fireEvent reports
 * the choice to the screen's event listener only after setEventRegistered. Any touch on the
 * control restarts the screen timeout timer.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class SegmentControl extends RelativeLayout implements CustomUI,View.OnTouchListener {
   
	/**
	 * Session key for the chosen value; the constructor seeds it when empty and fireEvent
	 * overwrites it.
	 */
	final String cacheKey;
	private final String name;
	/**
	 * One of the CACHE_DATA_* codes; it decides where the constructor looks for the saved cursor.
	 */
	private final int cacheStatus;
	int rightImageWidth;
	/**
	 * Width given to each segment: it starts as a screen fraction and buildSegments widens it to
	 * the widest label plus padding.
	 */
	int buttonWidth;
	/**
	 * Chooses the dataValues layout: one entry when true, three when false.
	 */
	private final boolean simpleMode;
	/**
	 * Shared wrap-content params used for children of both the segment row and the popup row.
	 */
	RelativeLayout.LayoutParams buttonParams;
	/**
	 * Until setEventRegistered sets this, fireEvent returns without reporting anything.
	 */
	boolean eventRegistered;
	private LinearLayout popupRow;
	/**
	 * Never assigned in this class, so every style lookup uses index "0".
	 */
	private int styleIndex;
    LinearLayout segmentRow;
	/**
	 * One view per label, or per normal background when labels is null; each view's id equals its
	 * index.
	 */
	TextView[] segmentViews = null;
	TextView[] popupViews = null;
	/**
	 * Filled by updateSelection: simple mode holds {value or label}, otherwise {zero-based index,
	 * label, value}.
	 */
	public String[] dataValues;
	TextView leftButton;
	int leftImageWidth;
	TextView rightButton;
	String leftImageName;
	String rightImageName;
	String leftFocusedBg;
	String rightFocusedBg;
	String[] labels = null;
	byte state = 0;
	boolean[] enabledFlags = null;
	/**
	 * Zero-based selected segment; -1 makes updateSelection do nothing.
	 */
	int selectedIndex = 0;
	/**
	 * Not changed in this class; fireEvent uses it to index selectedValues when reporting under
	 * selectedKey.
	 */
	int secondSelectedIndex = 0;
	String[] values = null;
	String[] altValues = null;
	String leftText;
	String altText;
	boolean leftEnabled;
	String leftImageKey;
	String rightText;
	String rightTextTag;
	boolean rightEnabled;
	String rightImageKey;
	String styleKey = null;
	/**
	 * Starting width of popup items; buildPopupSegments widens it to the widest popup label and
	 * never shrinks it.
	 */
	int segmentWidth = 0;
	private int padding;
	private int paddingLarge;
	private int paddingSmall;
	private Paint textPaint = null;
	/**
	 * Per-segment background names; when both arrays are set they replace the built-in seg_*
	 * images.
	 */
	String[] normalBgs = null;
	String[] selectedBgs = null;
	int textColor = Color.BLACK;
	int focusTextColor = Color.BLACK;
	private int textSize = 0;
	final String selectedKey;
	
	/**
	 * Each listener receives this control so it can act on its fields.
	 */
	View.OnTouchListener imageTouchListener = new ButtonTouchHighlighter(this);
	View.OnTouchListener popupTouchListener = new SegmentTouchListener(this);
	
	private String[] popupLabels;
	String[] popupValues;
	boolean[] popupEnabled;
	private String[] selectedValues;
	private String pCacheCursor;
	
	/**
	 * Width of the segment row, refreshed on each layout pass.
	 */
	int layoutWidth=0;
	
	Context context;
	/**
	 * Segment enabled flags, reversed only when the screen is right-aligned.
	 */
	boolean[] reversedEnabled;
	boolean[] updateFlags;
	boolean valueChanged;
	
	/**
	 * When right-aligned, each array argument is reversed into a new array, so the last input item
	 * is shown leftmost.
	 */
	public SegmentControl(Context context,String[] sLabels,String[] sValues,String[] sAltValues,
							boolean[] sEnabledFlags,
							String lText,
							String aText,
							boolean lEnabled,
							String lImageKey,
							String rText,
							String rTxtTag,
							boolean rEnabled,
							String rImageKey,String[] pLabels,String[] pValues,
							boolean[] pEnabled,String[] selValues,String sKey,int selectedIndex,int scrFunc,int fontSize,boolean[] updateFlags,
							boolean isSimpleMode,int cacheStatus,String ckey,int currStyleIndex,String cname,
							String[] normalColors,String[] selectedColors,int sWidth)
	{
		
	     super(context);

	     // Being clickable with itself as touch listener lets every touch reach onTouch and
	     // restart the timeout.
	     this.setClickable(true);
	     this.setOnTouchListener(this);
	    setGravity(Gravity.CENTER_VERTICAL);
	     
	     this.context = context;
	    
	     this.name = cname;
	     this.styleKey = "" + currStyleIndex;
		 
		 // styleIndex is still 0 here, so the style lookups use index "0".
		 this.textSize = Styles.getTextSize(styleKey, ""+this.styleIndex) ;
	     textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	     textPaint.setTextSize(this.textSize);
		 textPaint.setTypeface(Styles.getTextStyle(styleKey,""+this.styleIndex));
		 
			// Width comes from the shorter screen side: portrait 320x480 gives 320/7 = 45 for 3
			// labels and 320/6 = 53 for 5; landscape 480x320 with 4 labels gives 320/5 = 64. Below
			// 240 wide, or in portrait with null labels, it stays 0 until labels widen it.
			if(ScreenManager.screenWidth>=240){
			    if(ScreenManager.screenWidth > ScreenManager.screenHeight){
				    if(sLabels != null && sLabels.length < 4)
				    	buttonWidth = (ScreenManager.screenHeight / 7);
				    else
				    	buttonWidth = (ScreenManager.screenHeight / 5);
				}
				else {
					if(sLabels != null){
					     if(sLabels.length < 4)
					    	 buttonWidth = (ScreenManager.screenWidth / 7);
					     else
					    	 buttonWidth = (ScreenManager.screenWidth / (sLabels.length+1));
						}
				}
			}
			// The popup starts from the same width as the segments.
			this.segmentWidth = buttonWidth;
		     
		     this.leftText = lText;
		     this.altText = aText;
		     this.leftEnabled = lEnabled;
		     this.leftImageKey = lImageKey;
		     this.rightText = rText;
		     this.rightTextTag = rTxtTag;
		     this.rightEnabled = rEnabled;
		     this.rightImageKey = rImageKey;
			 
		     // Fixed inner padding, also added once to buttonWidth whenever a label widens it.
		     this.padding = 3;
		     
		     // Paddings are 2% and 1% of the shorter side, e.g. 320x480 gives 6 and 3; a screen
		     // under 240 wide leaves both at 0.
		     if(ScreenManager.screenWidth < ScreenManager.screenHeight)
		     {
		    	 if(ScreenManager.screenWidth>=240){
		    		 paddingLarge = (ScreenManager.screenWidth * 2)/100;
				   paddingSmall = (ScreenManager.screenWidth * 1)/100;
				}
			}else
				if(ScreenManager.screenWidth>=240){
					 paddingLarge = (ScreenManager.screenHeight * 2)/100;
				   paddingSmall = (ScreenManager.screenHeight * 1)/100;
				}
		     
		     this.setPadding(this.padding, this.padding, this.padding, this.padding);
		     
		     this.cacheKey = ckey;
		     this.cacheStatus = cacheStatus;
		     this.simpleMode = isSimpleMode;
		     
		     this.selectedIndex = selectedIndex; 
		     this.selectedKey = sKey;
		     
		 	// right-aligned layouts keep every array in reverse order
		 	if(ScreenManager.isRightAlign){
				
				if(normalColors!=null){
					int count = normalColors.length;
					int reverseIndex = count-1;
					this.normalBgs = new String[count];
					
					
					// reverseIndex counts down as i counts up, so {"A","B","C"} becomes
					// {"C","B","A"}.
					for (int i = 0; i < count; i++) {
						this.normalBgs[i] = normalColors[reverseIndex--];
					}
				}
				
				if(selectedColors!=null){
					int count = selectedColors.length;
					int reverseIndex = count-1;
					this.selectedBgs = new String[count];
					
					
					for (int i = 0; i < count; i++) {
						this.selectedBgs[i] = selectedColors[reverseIndex--];
					}
				}
				
				if(sLabels!=null){
					int count = sLabels.length;
					int reverseIndex = count-1;
					this.labels = new String[count];
					
					for (int i = 0; i < count; i++) {
						this.labels[i] = sLabels[reverseIndex--];
					}
				}
				
				 if(sValues!=null){
						int count = sValues.length;
						int reverseIndex = count-1;
						this.values = new String[count];
						for (int i = 0; i < count; i++) {
							this.values[i] = sValues[reverseIndex--];
						}
					}
				 
				 if(sAltValues!=null){
						int count = sAltValues.length;
						int reverseIndex = count-1;
						this.altValues = new String[count];
						for (int i = 0; i < count; i++) {
							this.altValues[i] = sAltValues[reverseIndex--];
						}
					}
				  
				  if(sEnabledFlags!=null){
						int count = sEnabledFlags.length;
						int reverseIndex = count-1;
						this.reversedEnabled = new boolean[count];
						for (int i = 0; i < count; i++) {
							this.reversedEnabled[i] = sEnabledFlags[reverseIndex--];
						}
					}
					 
					 if(updateFlags!=null){
							int count = updateFlags.length;
							int reverseIndex = count-1;
							this.updateFlags = new boolean[count];
							for (int i = 0; i < count; i++) {
								this.updateFlags[i] = updateFlags[reverseIndex--];
							}
						}
				 
					 
					 if(pLabels!=null){
							int count = pLabels.length;
							int reverseIndex = count-1;
							this.popupLabels = new String[count];
							for (int i = 0; i < count; i++) {
								this.popupLabels[i] = pLabels[reverseIndex--];
							}
						}
						 
					 if(pValues!=null){
							int count = pValues.length;
							int reverseIndex = count-1;
							this.popupValues = new String[count];
							for (int i = 0; i < count; i++) {
								this.popupValues[i] = pValues[reverseIndex--];
							}
						}
					 
					 
					 if(pEnabled!=null){
							int count = pEnabled.length;
							int reverseIndex = count-1;
							this.popupEnabled = new boolean[count];
							for (int i = 0; i < count; i++) {
								this.popupEnabled[i] = pEnabled[reverseIndex--];
							}
						}
					 
						 if(selValues!=null){
								int count = selValues.length;
								int reverseIndex = count-1;
								this.selectedValues = new String[count];
								for (int i = 0; i < count; i++) {
									this.selectedValues[i] = selValues[reverseIndex--];
								}
							}
				
			}else{
				
				// Left-aligned screens keep the caller's arrays as they are, with no copy, so the
				// caller's later changes show here.
				this.normalBgs = normalColors;
				this.selectedBgs = selectedColors;
				this.labels = sLabels;
				this.values = sValues;
				this.altValues = sAltValues;
				this.reversedEnabled = sEnabledFlags;
				this.updateFlags = updateFlags;
				this.popupLabels = pLabels;
				this.popupValues = pValues;
				this.popupEnabled = pEnabled;
				this.selectedValues = selValues;
			}
		     
		     int itemCount=0;
		     // Any failure here, such as a cursor that is not a number, is swallowed; pCacheCursor
		     // may then hold the string while selectedIndex keeps its passed value.
		     try{
				if(this.cacheStatus != CACHE_DATA_NONE){
			        // Record storage keys are "<screenId>-<name>_pCaCur".
			        if(this.cacheStatus == CACHE_DATA_RMS ||this.cacheStatus == CACHE_DATA_RMSMEM)
			        	this.pCacheCursor = MClientUtils.getDataFromRMS(Integer.toString(
							 ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+this.name+"_pCaCur");
			        else if(this.cacheStatus == CACHE_DATA_MEMORY || this.cacheStatus == CACHE_ONLY_DATA_MEMORY) {
	
					// This mode's session key carries no screen id, only the control name.
					if(this.cacheStatus == CACHE_ONLY_DATA_MEMORY)
					  this.pCacheCursor = (String)MClientUtils.getSessionData(this.name+"_pCaCur");
					else 
					  this.pCacheCursor = (String)MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+this.name+"_pCaCur");
				}
					
				if(this.pCacheCursor!=null){
					
					this.selectedIndex = Integer.parseInt(this.pCacheCursor);
					
					// mirror the cached index when the text direction has changed
					if(ScreenManagerAppInterface.isLanguageAlignmentChanged){
						 if(this.labels!=null) itemCount=this.labels.length;
		                  else if(normalBgs!=null) itemCount=normalBgs.length;
						 
		                  // The loop maps index i to itemCount-1-i, e.g. 4 items with index 1
		                  // become 2; an index outside the range stays unchanged.
		                  for(int i=itemCount-1;i>=0;i--){
		                		if(this.selectedIndex==i) {
		                			   this.selectedIndex=itemCount-i-1;
		                			   break;
		                			}
							}
		                  
		                 // Cleared here, so the next control constructed does not mirror its
		                 // cursor again.
		                 ScreenManagerAppInterface.isLanguageAlignmentChanged=false;
					  }
		    	} 
			}
		     }catch(Exception ex){
		     }

	   this.textColor = Styles.getTextColor(styleKey, ""+this.styleIndex);
	   this.focusTextColor = Styles.getFocusTextColor(styleKey,""+this.styleIndex);
		 // Segments must exist before updateSelection, which walks segmentViews.
		 this.buildSegments();
		
		// The session value is seeded only when none is stored: values[cursor] when both exist,
		// else the one-based index (index 2 stores "3"). values is read at the raw cursor, not at
		// the mirrored index.
		if (cacheKey != null) {
			
			String cacheValue = (String)MClientUtils.getSessionData(cacheKey);
			 
			 if(cacheValue == null){
				
				 StringBuffer value = new StringBuffer();
				 if(values!=null && pCacheCursor!=null)
					 value.append(values[Integer.parseInt(pCacheCursor)]);
				 else 
					 value.append(this.selectedIndex+1); 
				 
			
				 MClientUtils.setSessionData(cacheKey, value.toString());
			}
		 }
		 
		
		this.updateSelection();
		 

	}

	/**
	 * Decodes each side image to measure its width, then makes a text view with that image as its
	 * background: left clicks go to ActionClickListener, right clicks to PopupClickListener. The
	 * first exception ends the method, so a left image that fails to load also leaves the right
	 * button unbuilt.
	 */
	private void buildImageButtons() {
		try{
			if(this.leftImageName!=null && this.leftImageName.length()>0){
				Bitmap leftImage = BitmapFactory.decodeResource(context.getResources(), 
						ScreenManager.cvscreenManagerAppInterface.getResourceID(this.leftImageName));
				leftImageWidth = leftImage.getWidth();
				
				this.leftButton = new TextView(this.context);
				if(this.leftText != null)
					this.leftButton.setText(this.leftText);
				 try{
				        this.leftButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.leftImageName));
				 }catch(Exception ex){
					  
				   }
				this.leftButton.setOnTouchListener(this.imageTouchListener);
				this.leftButton.setId(0);
				this.leftButton.setOnClickListener(new ActionClickListener(this));
			}
			
			if(this.rightImageName!=null && this.rightImageName.length()>0){
				 
				 Bitmap rightImage = BitmapFactory.decodeResource(context.getResources(), 
							ScreenManager.cvscreenManagerAppInterface.getResourceID(this.rightImageName));
					rightImageWidth = rightImage.getWidth();
				
				 this.rightButton = new TextView(this.context);
				 if(this.rightText != null)
					 this.rightButton.setText(this.rightText);
				 
				 try{
				          this.rightButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.rightImageName));
				 }catch(Exception ex){
					  
				 }
				 
		        this.rightButton.setOnTouchListener(this.imageTouchListener);	
		        this.rightButton.setId(1);
		        this.rightButton.setOnClickListener(new PopupClickListener(this));
		     }
		}catch(Exception ex){
			 
		}
	}

	 /**
	  * The static PopupView.isShowing flag allows one popup at a time; it is set before building
	  * and is not cleared in this class.
	  */
	 final void showPopup() {

		if (!PopupView.isShowing){
			
			PopupView.isShowing = true;
			 
		this.buildPopupSegments();
	      
		if(this.popupLabels != null){
			ScreenManager.cvscreenManagerAppInterface.popupUI = null;
			ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(context,popupRow);
		}
	}
	}
	
		
	/**
	 * Makes one view per popup label with seg_left, seg_mid or seg_right backgrounds by position,
	 * then gives every item the widest item's width. It needs rightButton, whose touch listener it
	 * replaces with popupTouchListener.
	 */
	private void buildPopupSegments() {
		
		if(popupLabels == null) return;
		
		popupRow = new LinearLayout(this.context);
        popupRow.setOrientation(LinearLayout.HORIZONTAL);
        popupViews = new TextView[this.popupLabels.length];
		for (int index = 0; index < popupViews.length; index++) {
			
			popupViews[index] = new TextView(context);
			popupViews[index].setPadding(paddingSmall, 0, paddingSmall, 0);
			popupViews[index].setGravity(Gravity.CENTER_HORIZONTAL);
		

			
			try{
				if (index == 0)
			{
				popupViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_left"));
			}
			else if (index == popupViews.length - 1)
			{
				popupViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_right"));
			}
			else
			{
				popupViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_mid"));
			}
			}catch(Exception ex){}

			
			popupViews[index].setSingleLine();
			popupViews[index].setGravity(Gravity.CENTER);
			popupViews[index].setId(index);
			popupViews[index].setText(this.popupLabels[index]);
			// Label width plus paddingLarge on both sides, e.g. 40 px with padding 6 gives 52.
			int textWidth = (int) this.textPaint.measureText(this.popupLabels[index]) + (paddingLarge * 2);
			
	        popupViews[index].setTextColor(this.textColor);
		
			if(textWidth > segmentWidth) segmentWidth = textWidth;
				
					popupViews[index].setClickable(true);
					popupViews[index].setFocusable(true);
					this.rightButton.setOnTouchListener(this.popupTouchListener);
					popupViews[index].setOnClickListener(new MenuItemClickListener(this));
				
				  
				popupRow.addView(popupViews[index], buttonParams);
			
		}

		for (int i = 0; i < popupViews.length; i++) {
			
			popupViews[i].setWidth(this.segmentWidth);
			
		}
	}
	
	/**
	 * Writes dataValues and pCacheCursor from selectedIndex, then restyles each segment: custom
	 * backgrounds when both arrays are set, otherwise an "_on" image by position and the focus
	 * text color for the selected one. An index outside the arrays throws and ends the method; a
	 * per-view failure skips only that view.
	 */
	final void updateSelection() {
		
		try{
				if(selectedIndex != -1)
				{
					 if (this.simpleMode){
						 // dataValues is created once and then reused, so its length stays as
						 // first made.
						 if(dataValues == null )
							 dataValues = new String[1];
						 
						 if(values != null)
		 					dataValues[0] = values[selectedIndex];
		 				else
		 					if(labels != null)
		 					  if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) 
		 						 dataValues[0] = StringVector.convertStringToUnicode(labels[selectedIndex]);
		 					else
		 					     dataValues[0] = labels[selectedIndex];		
			 				 
					 }
					 else{
			     		if(dataValues == null )
							 dataValues = new String[3];
							
							// Example: index 2, labels {"A","B","C"} and values {"a","b","c"} give
							// {"2","C","c"}. Here the index is zero-based, unlike fireEvent's
							// one-based fallback.
							dataValues[0] = Integer.toString(selectedIndex);
						    
						    if(labels != null)
							  if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) 
								dataValues[1] = StringVector.convertStringToUnicode(labels[selectedIndex]);
							else
							    dataValues[1] = labels[selectedIndex];		
						     if(values != null)
							    dataValues[2] = values[selectedIndex];
					 }
					
					// Stored as the zero-based index, the form the constructor parses back.
					this.pCacheCursor = Integer.toString(selectedIndex);
		
					for (int index = 0; index < segmentViews.length; index++) {
						try{
							if(normalBgs != null && selectedBgs != null){
								
								 if (index == selectedIndex)
									segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(selectedBgs[index]));
								 else
									segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(normalBgs[index]));	
							   }else 
							
								if (index == selectedIndex)
								{
									if (index == 0)
									{
										segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_left_on"));
									}
									else if (index == segmentViews.length - 1)
									{
										segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_right_on"));
									}
									else
									{
										segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_mid_on"));
									}
									
								        segmentViews[index].setTextColor(this.focusTextColor);
									
							
							}
							else{
								if (index == 0)
								{
									segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_left"));
								}
								else if (index == segmentViews.length - 1)
								{
									segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_right"));
								}
								else
								{
									segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_mid"));
								}
								
								segmentViews[index].setTextColor(this.textColor);
							}
								
						}catch(Exception ex){}
					}
				}
		 }catch(Exception ex){
			
		}
	}


	/**
	 * Sets up the side buttons, then one text view per segment on a centered horizontal row,
	 * widening buttonWidth to fit the longest label. The count comes from labels, else normalBgs;
	 * with neither the loop throws and the outer catch stops after the side buttons.
	 */
	public void buildSegments() {
		try{
			
		segmentRow = new LinearLayout(this.context);

		segmentRow.setOrientation(LinearLayout.HORIZONTAL);
		
		if(labels != null)
		  segmentViews = new TextView[labels.length];
		else
		 if(normalBgs != null) segmentViews = new TextView[normalBgs.length];
		
		buttonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		   
		   // Image names come from the style keys and must be set before buildImageButtons reads
		   // them.
		   if(this.leftImageKey != null)
		   {
				this.leftImageName = Styles.getBackgroundColor(this.leftImageKey, styleIndex+"");
				this.leftFocusedBg = Styles.getFocusedBackgroundColor(this.leftImageKey, styleIndex+"");
	       }  

			if(this.rightImageKey != null)
			{
				this.rightImageName = Styles.getBackgroundColor(this.rightImageKey, styleIndex+"");
				this.rightFocusedBg = Styles.getFocusedBackgroundColor(this.rightImageKey, styleIndex+"");
			}
			
			
			buildImageButtons();
			
			if(this.leftButton!=null){
				RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
    					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    		
    		    // Right alignment swaps the sides, so the left button sits at the parent's right
    		    // edge.
    		    if(ScreenManager.isRightAlign) leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    		    else  leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				this.addView(this.leftButton,leftParams);
				
			}
			
			if(this.rightButton!=null){
				RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
    					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    		
		    		if(ScreenManager.isRightAlign) rightParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		   	   		else  rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				    this.addView(this.rightButton,rightParams);
				    
				
			}
			this.textPaint.setTypeface(Styles.getTextStyle(styleKey, ""+this.styleIndex));
			this.textPaint.setTextSize(Styles.getTextSize(styleKey, ""+this.styleIndex));
				
		for (int index = 0; index < segmentViews.length; index++) {
			
			segmentViews[index] = new TextView(context);
			segmentViews[index].setId(index);
			// With custom backgrounds a segment gets only its background; text, padding, colors
			// and width growth come only in the built-in branch.
			if(normalBgs != null && selectedBgs != null){
				
				try{
				 if (index == selectedIndex)
					segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(selectedBgs[index]));
				 else
					segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(normalBgs[index]));
				}catch(Exception ex){
					
				}
			}else{
				
				this.segmentRow.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("segment_bg"));
				
				if(ScreenManager.screenWidth>=240){
					segmentViews[index].setPadding(paddingSmall, 0, paddingSmall, 0);
				}
				
				segmentViews[index].setGravity(Gravity.CENTER_HORIZONTAL);
			
				try{
				if (index == this.selectedIndex)
				{
					if (index == 0)
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_left_on"));
					}
					else if (index == segmentViews.length - 1)
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_right_on"));
					}
					else
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_mid_on"));
					}
					
					segmentViews[index].setTextColor(this.focusTextColor);
					
				
				}
				else
				{
					if (index == 0)
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_left"));
					}
					else if (index == segmentViews.length - 1)
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_right"));
					}
					else
					{
						segmentViews[index].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("seg_mid"));
					}
					
					segmentViews[index].setTextColor(this.textColor);
				}
				}catch(Exception ex){}
				
	
				segmentViews[index].setSingleLine();
				segmentViews[index].setGravity(Gravity.CENTER);
				
				segmentViews[index].setText(labels[index]);
			
				// On screens at least 240 wide, labels over 110 px get 7 × paddingLarge, screens
				// of 400 or more get 3 × paddingLarge + 4, others get 2 × paddingLarge. E.g. 320
				// wide, padding 6, 50 px label gives 62, so buttonWidth 45 becomes 65.
				int textWidth = (int) this.textPaint.measureText(labels[index]);
				
				if(ScreenManager.screenWidth>=240){
					if(textWidth > 110){
						   textWidth = (int) this.textPaint.measureText(labels[index]) + (paddingLarge * 7);
					    }else if(ScreenManager.screenWidth >=400){
					    	textWidth = (int) this.textPaint.measureText(labels[index]) + (paddingLarge * 3)+4;
					    }else
					    	textWidth = (int) this.textPaint.measureText(labels[index]) + (paddingLarge * 2);
				}
					
					if(textWidth > buttonWidth) buttonWidth = (textWidth+padding);
			}
				segmentViews[index].setClickable(true);
				segmentViews[index].setFocusable(true);
				
				segmentViews[index].setOnClickListener(new SegmentClickListener(this));
					  
			    this.segmentRow.addView(segmentViews[index], buttonParams);
		}
		
		for (int i = 0; i < segmentViews.length; i++) {
			
			// Fixed widths apply on screens at least 240 wide, or on smaller ones with fewer than
			// 5 segments.
			if(ScreenManager.screenWidth>=240 || segmentViews.length<5){
			   segmentViews[i].setWidth(buttonWidth);
			}
		}
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The row is centered between the side buttons.
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.segmentRow.setGravity(Gravity.CENTER_HORIZONTAL);
		
		this.addView(segmentRow, layoutParams);
		
	}catch(Exception ex){
		
	}
	
	}

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
	      super.onLayout(changed, l, t, r, b);
	      layoutWidth = this.segmentRow.getWidth();
     }

	@Override
	public void doEventAction(int eventClassIndex, byte[] data) {}
	
	@Override
	public void doEventAction(int eventClassIndex, String[] data) {}

	/**
	 * With cacheKey set, events 0 and 1 store the value in session and report {cacheKey,
	 * values[selectedIndex] or selectedIndex+1}. Otherwise, with selectedKey set, they report
	 * {selectedKey, selectedValues[secondSelectedIndex] or its index+1}. Otherwise only event 0
	 * reports {selectedIndex+1}. All errors are swallowed.
	 */
	@Override
	public void fireEvent(int eventType) {

		try{ 
			
			if(!this.eventRegistered)
				return;
			
			

			if(this.cacheKey!=null && ((eventType == 1) || (eventType == 0))){
			
			String[] eventValues= new String[2];
			eventValues[0]=this.cacheKey;
			// Without values the one-based index is sent, e.g. selectedIndex 1 sends "2".
			if(this.values!=null) eventValues[1]=this.values[this.selectedIndex]; else eventValues[1]= this.selectedIndex+1+"";

		  	  if(this.cacheKey!=null){
		  		  
		  	       StringBuffer data = new StringBuffer();
		  	       data.append(eventValues[1]);
		  	      
		  	       MClientUtils.setSessionData(eventValues[0],  data.toString());
		  	  }
			  	
		  
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.name, eventType, eventValues,false);
			
			
			}else if(this.selectedKey!=null && ((eventType == 1) || (eventType == 0))){
				
				String[] eventValues= new String[2];
				
				eventValues[0]=this.selectedKey;

				if(this.selectedValues!=null) eventValues[1]=this.selectedValues[this.secondSelectedIndex]; else{
		    		eventValues[1]= this.secondSelectedIndex+1+"";	
				}
				
				
				ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.name,eventType, eventValues,false);
				
			}else{
		
			if((eventType == 0)){
			String[] eventValues= new String[1];
	    		eventValues[0]= this.selectedIndex+1+"";
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.name,
					eventType, eventValues,false);
			
			}
			}
			
			}catch(Exception ex){
			
		}
	}

	@Override
	public int getAlignType() {
		return 0;
	}

	@Override
	public int getCacheStatus() {
		return cacheStatus;
	}

	@Override
	public int getCompWidth() {
		return ScreenManager.screenWidth;
	}

	@Override
	public int getComponentType() {
		return CustomUI.SEGMENT_CONTROL_UI;
	}

	@Override
	public String[] getDataValue() {
		return dataValues;
	}

	@Override
	public String getNameValue() {
		return name;
	}

	@Override
	public String getPCacheCursor() {
       return this.pCacheCursor;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	@Override
	public String validateComponent() {
		return null;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	/**
	 * Returning false leaves the touch unconsumed, so normal click handling still runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer(); return false;
	}

	@Override
	public void setEventRegistered() {
		this.eventRegistered = true;
	}
	

}
