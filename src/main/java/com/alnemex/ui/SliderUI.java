/*
 * Slider component: a seek bar with an optional text label showing the current value, sized as a
 * percentage of the screen. The constructor builds the display strings, shifts the range so
 * progress starts at 0, and may take its start position from session or stored cache data before
 * building the views. getDataValue reports either the label at the progress index or the raw
 * progress number, and getCacheStatus and getPCacheCursor return the cache mode and the value
 * read.
 */
package com.alnemex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;

public class SliderUI extends LinearLayout implements CustomUI{

	private Context context=null;
	private int compWidth = 0;
	private int heightPx = 0;
	private String nameValue = null;
	private String styleName = null;
	public boolean useLabels = false;
	public String[] labels = null; 
	SeekBar seekBar = null;
	String suffix = null;
	TextView valueLabel = null;
	String[] displayValues = null;
	int maxValue = 0;
	int minOffset = 0;
	int selectedIndex = 0;
	int minValue = 0;
	int thumbOffset = 0;
	private String[] dataValues = null;
	
	boolean enabled = true;
	private int styleId;
	private LinearLayout sliderContainer = null;
	int gravityFlag = 0;
	
	/**
	 * Built during field initialization from this instance, before the constructor body runs.
	 */
	SeekBar.OnSeekBarChangeListener seekListener = new  SeekBarTextUpdater(this);

    boolean showLabel = false;
    
  //Caching support attributes 
    private int cacheMode = 0;
    private String cachedValue = null;
	
	public SliderUI(Context context,int compWidthPer,int heightPercent,String nameValue,int startValue,int maxValue,int styleKey,String[] stringValues,		    
            boolean hasValues,int styleID, boolean showLabel, String markerFormat, String[] valuesForLabel, int minOffset,int minValue,int cacheMode) 
	{
		super(context);		
		this.styleId = styleID;
		this.showLabel = showLabel;
		this.suffix = markerFormat;
		this.maxValue = maxValue;
		this.minOffset = minOffset;
		this.selectedIndex = startValue;
		this.minValue = minValue;
		this.cacheMode = cacheMode;
		
		this.displayValues = valuesForLabel;
		// Display strings come from valuesForLabel, else stringValues, else are generated one per
		// value, e.g. minValue 1 and maxValue 5 give "1" to "5".
		if(this.displayValues==null){
		if(stringValues!=null)displayValues = stringValues;
		else
		{
			int j = 0;
			 displayValues = new String[this.maxValue-this.minValue+1];
			for(int i=this.minValue;i<=this.maxValue;i++)
			{
				displayValues[j] = ""+i;
				j++;
			}
		}
		}else{ //value range with label
			// valuesForLabel is rewritten in place so entries minValue to maxValue move to the
			// front, e.g. minValue 2 and maxValue 4 copy indexes 2, 3, 4 to 0, 1, 2; the array
			// needs at least maxValue+1 entries.
			int j = 0;
			for(int i=this.minValue;i<=this.maxValue;i++)
			{
				displayValues[j] = ""+displayValues[i];
				j++;
			}
		}
		this.context = context;
		this.nameValue = nameValue;
		styleName = ""+styleKey;
		this.labels = stringValues;
		this.useLabels = hasValues;
		// A width of 0 or above 92 percent becomes 92.
		if(compWidthPer==0 || compWidthPer>92)compWidthPer  = 92;
		 
		if(minValue!=0)
		{
			// A nonzero minimum turns maxValue into the span and shifts startValue to match, e.g.
			// range 1 to 5 with start 3 gives max 4 and start 2.
			this.maxValue = this.maxValue-this.minValue;
			if(startValue!=0 && startValue>=minValue)startValue =startValue-minValue;
		}
		if(heightPercent==0 || heightPercent>10)heightPercent  = 7;
		// A height of 0 or above 10 percent becomes 7, e.g. 7 percent of an 800 pixel screen
		// height is 56 pixels.
		heightPx = (heightPercent*ScreenManager.screenHeight)/100;
		
		try{
			if(this.cacheMode!=0)
			{   //Pre populated input fields		
				// Modes 1 and 2 read stored data and mode 3 session data, all keyed by screen id
				// and name; mode 4 reads session data under the name alone.
				if(this.cacheMode==3)
				{
					cachedValue = (String)MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+this.nameValue);					
				}else if(this.cacheMode==1 || this.cacheMode==2)
				{
					cachedValue = MClientUtils.getDataFromRMS(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+this.nameValue);	
				}else if(this.cacheMode==4)
				{
					cachedValue = (String)MClientUtils.getSessionData(this.nameValue);
				}
				if(cachedValue!=null)
				{
					//For value and label both case
					if(useLabels && labels!=null)
					{
						for(int i=0;i<labels.length;i++)
						{
							if(cachedValue.equalsIgnoreCase(labels[i]))
							{
								startValue = i;
								break;
							}
						}
					}else{
						//Only Value
						startValue = Integer.parseInt(cachedValue);
					}
				}
			}
		}catch(Exception e)
		{
			
		}		
		
		this.setMinimumHeight(heightPx);
		setGravity(Gravity.CENTER_VERTICAL);
		sliderContainer = new LinearLayout(this.context);
		// Called after sliderContainer exists because the background goes on the container.
		applyBackground(this.styleName);
		
		// A failure anywhere below, such as a context that is not an Activity, silently skips the
		// rest of the view setup.
		try
		{	
			seekBar = new SeekBar(context);			
			compWidth = (compWidthPer*ScreenManager.screenWidth)/100;				    
			seekBar.setMax(this.maxValue); 
			seekBar.setProgress(startValue);
			((Activity)context).runOnUiThread(new SeekBarListenerRegistrar(this));
			
			thumbOffset = seekBar.getThumbOffset();
			seekBar.setPadding(thumbOffset, 0, thumbOffset, 0);
			sliderContainer.addView(seekBar);
			this.addView(sliderContainer);			
		
		
		if(showLabel && this.displayValues!=null)
		{			
			valueLabel = new TextView(context);
			valueLabel.setGravity(Gravity.LEFT);
			valueLabel.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
			valueLabel.setTextColor(Color.BLACK);	
			Rect bounds = new Rect();
		    Paint textPaint = valueLabel.getPaint();
		    // The label is sized from the last display value, plus a space and the suffix when
		    // set, and fixed at that width plus 4 pixels.
		    if(suffix==null)
		    	textPaint.getTextBounds(displayValues[displayValues.length-1], 0, displayValues[displayValues.length-1].length(), bounds);
		    else
		    	textPaint.getTextBounds(displayValues[displayValues.length-1]+" "+suffix, 0, displayValues[displayValues.length-1].length()+1+suffix.length(), bounds);	
		    valueLabel.setWidth(bounds.width()+4);
		    if(suffix==null)valueLabel.setText(displayValues[startValue]);
		    else valueLabel.setText(displayValues[startValue]+" "+suffix);
		    // The label's share of the screen width comes off the slider's percentage, e.g. a 60
		    // pixel label on a 480 pixel screen takes 12, so 92 becomes 80.
		    compWidthPer = compWidthPer-((bounds.width()*100)/ScreenManager.screenWidth);
		    valueLabel.setMinimumWidth(compWidthPer);		    
			this.addView(valueLabel);
		}
		// Recomputed so the seek bar gets the width left after the label, e.g. 80 percent of 480
		// is 384 pixels.
		compWidth = (compWidthPer*ScreenManager.screenWidth)/100;	
	    LayoutParams seekBarParams = new LinearLayout.LayoutParams(compWidth,LayoutParams.WRAP_CONTENT);
		LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, heightPx);	    
	    sliderContainer.setGravity(Gravity.CENTER);
	    seekBar.setLayoutParams(seekBarParams); //set the width on seek bar
		sliderContainer.setLayoutParams(containerParams); //set the height for container
		this.setMinimumWidth(compWidth+compWidthPer);
		}catch(Exception e)
		{			
		}
	}
	
	private void applyBackground(String styleName) {
		String styleBg = Styles.getBackgroundColor(styleName,""+styleId);
		if(styleBg!=null){
				if(styleBg.startsWith("img")){
					String scaleName = styleBg;
					// In landscape the image name gets "_l" appended.
					if(ScreenManager.screenWidth>ScreenManager.screenHeight) scaleName += "_l";
					Drawable background = ImageManager.getAdjImage(context, scaleName); 
					if(background!=null){						
						sliderContainer.setBackgroundDrawable(background);
					}
				}else{
					if (!styleBg.equals("-1")) {
						// A non-image style value is read as six hex digits, two each for red,
						// green and blue; "-1" leaves the background unset.
						int[] rgb = {Integer.parseInt(styleBg.substring(0,2),16),Integer.parseInt(styleBg.substring(2,4),16),Integer.parseInt(styleBg.substring(4),16)};
						sliderContainer.setBackgroundColor(Color.rgb(rgb[0],rgb[1],rgb[2]));
				}
			}
		}
	}
	
	@Override
	public int getComponentType() {
		return 0;
		
	}

	@Override
	public void doEventAction(int action, byte[] actionValue) {
		
	}
	@Override
	public void doEventAction(int action, String[] actionValue) {
		
	}
	@Override
	public String[] getDataValue() {
		// A new one-element array is built on each call. With labels, progress indexes labels, and
		// a missing array or out-of-range index falls back to the progress number; without labels
		// the progress is reported directly, counting from 0 after the minimum shift.
		dataValues =new String[1];
		if(useLabels){
			try
			{
				int index = seekBar.getProgress();
				if(labels!=null)dataValues[0] = labels[index];
				else dataValues[0] = ""+seekBar.getProgress();
			}catch(Exception e)
			{
				dataValues[0] = ""+seekBar.getProgress();
			}
		}else dataValues[0] = ""+seekBar.getProgress();
			return dataValues;
			}

	@Override
	public int getCompWidth() {
		return compWidth;
		
	}
	@Override
	public String getNameValue() {
		return nameValue;
		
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
	public int getAlignType() {
		
		return 0;
	}
    
    @Override
	public void fireEvent(final int type){
		
	}

	@Override
	public void setEventRegistered() {
		
		
	}
	//Cache Impl
	@Override
	public int getCacheStatus() {
		return cacheMode;
		
	}

	@Override
	public String getPCacheCursor() {
		// The value read at construction; null when caching is off or nothing was found.
		return cachedValue;
		
		}

	@Override
	public String validateDataOnly() {
		return null;
	
	}
	
}
