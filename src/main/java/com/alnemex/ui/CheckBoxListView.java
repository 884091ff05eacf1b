/*
 * Builds a vertical list of check boxes, either as plain Android check boxes or, in table mode, as
 * rows of image-drawn boxes beside item text, with an optional label row on top. The constructor
 * sets sizes and paddings from style lookups, restores the selection from a cache cursor, then
 * calls buildLayout and seeds the session with the selected values. The selected, disabled and
 * enabledFlags arrays are index-aligned state read by getDataValue, fireEvent and
 * validateComponent. getDataValue must run to refresh the cursor that getPCacheCursor returns.
 */
package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class CheckBoxListView extends LinearLayout implements View.OnTouchListener,CustomUI {

	byte alignType;
	int layoutMode=0;
	String styleName=null;
	int compWidth;
	/**
	 * One box per item, indexed like items; in table mode each box's id is its item index.
	 */
	CheckBox checkBoxes[]=null;
	String items[];
	String labelText=null;
	int currentIndex=0;
	boolean checkBoxOnRight=false;
	boolean useTable=false;
	int focusTextColor=Color.BLACK;
	String focusBackgroundColor=null;
	TableRow rows[];
	String checkBoxAlignment=null;
	int flags=0;
	/**
	 * selected[i] is item i's checked state; the cursor, session seed, data values and validation
	 * all read it, so it must be at least as long as items.
	 */
	boolean []selected;
	/**
	 * In plain mode, enabledFlags wins over disabled when given; in table mode, disabled rows get
	 * the disabled image and no listeners, and enabledFlags is applied after that.
	 */
	boolean []disabled;
	/**
	 * When non-null, only items whose flag is true count in refreshValues and get the normal text
	 * style.
	 */
	private boolean []enabledFlags=null;

	private boolean requireSelection=false;
	private int labelAlignment=0;
	private final int cacheStatus;
	/** Name of the component */
	String nameValue;
	String sessionKey;
	String uncheckedImage="dummy";
	private String disabledImage="dummy";
	String extraKey=null;
	private boolean rowDisabled=false;
	TextView labelView;
	/**
	 * Text of the row being built; styleCheckBox reads it, so it must be set before that call.
	 */
	TextView valueView;
	TextView secondaryView;
	//array of strings to be set in event data
	private final String eventValues[];  
	private boolean eventRegistered;
	/**
	 * Filled by refreshValues: one entry in compact mode, else three (indices, labels, values).
	 */
	public String dataValue[];
	public String valueName;
	private final String rmsSuffixes[];
	private final String rmsPrefixes[];
	Drawable separator;
	/**
	 * Holds only the row built last; each loop pass replaces it.
	 */
	private LinearLayout rowLayout;
		
	LinearLayout.LayoutParams rowParams;		
		
	/**
	 * Cache cursor: selected item indices, each followed by "@", e.g. "0@2@"; restored in the
	 * constructor and rebuilt by refreshValues.
	 */
	private String pCaCur;
		
	Context context;
	private final boolean[] requiredFlags;
	boolean dirty=false;
	boolean visibleFlags[];
	
	int hPadding;
	int vPadding;
	private final int styleId;
	final String values[];
	private final boolean compactData;
	private String secondaryValues[];
	
	Bitmap bitmap;
	private String rowOption=null;
	String checkedImage="tick";
	private final int gridHPadding;
	private final int gridVPadding;

	
	public CheckBoxListView(Context context,String []items,Bitmap[] imageIcons,String[] values,String[] eventValues,boolean visibleFlags[],String labelText,byte alignType,int compWidth,int layoutMode, String []secondaryValues,boolean[] enabledFlags,boolean []selectedPCC,boolean []isDisabled,boolean []requiredFlags,String[] rmsSuffixes,String[] rmsPrefixes, boolean compactData,boolean useGridLayout,int cacheStatus,String sessionKey,int styleName,String nameValue,boolean useTable,boolean checkBoxOnRight,int styleId,String rowOption){
		super(context);
		this.styleId=styleId;
		this.setClickable(true);		
		this.setOnTouchListener(this);
		this.useTable=useTable;
		this.checkBoxOnRight=checkBoxOnRight;
		
		this.setOrientation(LinearLayout.VERTICAL);
		this.labelText=labelText;
				
		this.setOrientation(LinearLayout.VERTICAL);
		
		this.context=context;
		// Width is a percentage of the screen, e.g. 50 on a 480-pixel screen gives 240.
		this.compWidth = (ScreenManager.screenWidth * compWidth)/100;		 		
		this.layoutMode=layoutMode;
		
		this.styleName=styleName+"";
		this.labelAlignment =Styles.GetLabelAlignment(this.styleName,this.styleId+"");
		this.selected=selectedPCC;
		this.disabled=isDisabled;
		
		this.cacheStatus=cacheStatus;			
		
		this.nameValue=nameValue;
		this.values=values;
	    this.compactData=compactData;
		this.requiredFlags=requiredFlags;
		this.sessionKey=sessionKey;				
		this.eventValues=eventValues;
        this.rmsSuffixes=rmsSuffixes;
		this.rmsPrefixes=rmsPrefixes;
		this.visibleFlags=visibleFlags;
		this.enabledFlags=enabledFlags;		
		this.rowOption=rowOption;
		
		this.checkBoxAlignment =Styles.getCheckBoxAlignment(this.styleName,this.styleId+"");
		// A style alignment of "1" forces the box to the right, overriding the argument; other
		// values keep the argument.
		if((this.checkBoxAlignment!=null) && (this.checkBoxAlignment.equals("1"))){
			this.checkBoxOnRight=true;
		}
		hPadding=ScreenManager.cvscreenManagerAppInterface.getListHPadding();
		vPadding=ScreenManager.cvscreenManagerAppInterface.getListVPadding();
		this.gridHPadding=Styles.getGridCellHorizontalPadding(this.styleName,this.styleId+"");	
		// Non-zero grid cell paddings from the style replace the list defaults.
		if(gridHPadding!=0){
			hPadding=gridHPadding;
		}
		this.gridVPadding=Styles.getGridCellVerticalPadding(this.styleName,this.styleId+"");
		if(gridVPadding!=0){
			vPadding=gridVPadding;
		}
		// Must run before the restore below and before buildLayout, which index selected and
		// disabled; arrays that were passed in are kept.
		this.ensureArrays(items);
		try{
			if(items!=null){
				   for(int i=0; i<items.length; i++){
					   // The double-escaped marker is replaced first; doing the single form first
					   // would leave a stray backslash before the newline.
					   items[i] = items[i].replace("\\\\@","\n");
					   items[i] = items[i].replace("\\@","\n");
				   }
			   }
		this.items=items;		
		rowParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		
		if(this.cacheStatus!=CACHE_DATA_NONE){
			
			//CACHE_DATA_MEMORY then its from session
			if(this.cacheStatus==CACHE_DATA_MEMORY)
				this.pCaCur=(String)MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+nameValue+"_"+"pCaCur");
			//CACHE_DATA_RMS or CACHE_DATA_RMSMEM is read from RMS
			else if(cacheStatus==CACHE_DATA_RMS||cacheStatus==CACHE_DATA_RMSMEM)
				this.pCaCur=MClientUtils.getDataFromRMS(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+"-"+nameValue+"_"+"pCaCur");
			
			//Restore the selection from the cursor, indices separated by @
			if(this.pCaCur!=null){
				// Each index must be followed by "@": "0@3@" checks items 0 and 3, while a final
				// index with no "@" after it is ignored. The restored array replaces any
				// selectedPCC passed in.
				String remaining=this.pCaCur;
				this.selected=new boolean[this.items.length];
				while (true) {
					int separatorIndex=remaining.indexOf("@");
					if(separatorIndex==-1)
						break;
					// A non-numeric or out-of-range index throws, and the catch below then skips
					// the rest of the block, including secondaryValues.
					int index=Integer.parseInt(remaining.substring(0,separatorIndex));
					selected[index]=true;
					remaining=remaining.substring(separatorIndex+1);
				}	
			}
						
			}
		if(secondaryValues!=null){
			   for(int i=0; i<secondaryValues.length; i++){
				   secondaryValues[i] = secondaryValues[i].replace("\\\\@","\n");
				   secondaryValues[i] = secondaryValues[i].replace("\\@","\n");
			   }
		   }
		
		this.secondaryValues=secondaryValues;

		
		}catch(Exception ex){
		}
		
		// Runs after selected is settled, since the boxes are checked from it.
		buildLayout();
		
		// Set data in session if it is not set.
		if( (sessionKey!=null)&&(values!=null)&&((String) MClientUtils.getSessionData(sessionKey)==null)) {				
			// Only seeds when nothing is stored under sessionKey, so a value set earlier wins.
			StringBuffer sb =  new StringBuffer();
			// convert the selected indices to a string of selected values
			for(int i=0;i<this.selected.length;i++){
				if(this.selected[i]){
					sb.append(values[i]);
					// Example: values {a,b,c} with selected {true,false,true} gives "a@c";
					// selected {true,true,false} gives "a@b@", trimmed below to "a@b".
					if((i+1)<this.selected.length){
						sb.append("@");
					}
				}
			}
			String selectedValues = sb.toString();
			if(selectedValues.endsWith("@")){
				selectedValues = selectedValues.substring(0, (selectedValues.length()-1));
			}
			else{
				selectedValues = sb.toString();					
			}
			MClientUtils.setSessionData(sessionKey,selectedValues);				
		}
	}
	
	/**
	 * Label background from the style: names starting with "img" are drawable resources, except
	 * "imgtransp", which gives plain white. Any other value is read as six hex digits RRGGBB, e.g.
	 * "FF8000" gives {255,128,0}, on a rounded rect with radius 8. No style value gives a white
	 * rounded rect.
	 */
	private void applyRowBackground(TableRow row,int compWidth,int rowHeight) {
		
		String labelBackgroundColor=Styles.getLabelBackgroundColor(styleName,this.styleId+"");
		
		if(labelBackgroundColor!=null){
			if(labelBackgroundColor.startsWith("img")){							
				if(labelBackgroundColor.equals("imgtransp"))
					row.setBackgroundColor(Color.WHITE);
				else
					row.setBackgroundDrawable(this.context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(labelBackgroundColor)));		            
		    }
			else{
				int labelbackgroundrgb[] = {Integer.parseInt(labelBackgroundColor.substring(0,2), 16),Integer.parseInt(labelBackgroundColor.substring(2,4), 16),Integer.parseInt(labelBackgroundColor.substring(4), 16)};
				row.setBackgroundDrawable(new RoundedRectDrawable(compWidth, rowHeight, 8, 8, labelbackgroundrgb,false));	
				}
		}
		else{								
			row.setBackgroundDrawable(new RoundedRectDrawable(compWidth, rowHeight, 8, 8, new int[]{255, 255, 255},false));
		}
		
	}
	/**
	 * Creates all-false selected and disabled arrays sized to items when none were passed; items
	 * must be non-null.
	 */
	private void ensureArrays(String []items){
		int length=items.length;
		if(this.selected==null)
			this.selected=new boolean[length];
		if(this.disabled==null)
			this.disabled=new boolean[length];	
	}
	 /**
	  * Rebuilds dataValue and pCaCur from selected, counting only items whose enabledFlags entry
	  * is true, or every item when enabledFlags is null; each part ends with "@". Example,
	  * non-compact, items {x,y,z}, values {1,2,3}, items 0 and 2 selected: {"0@2@", "x@z@",
	  * "1@3@"}.
	  */
	 private void refreshValues(){
		 this.valueName=this.nameValue;
		if(this.compactData){
			// The array is reused across calls; compactData is final, so its size never changes.
			if(this.dataValue==null)
				this.dataValue=new String[1];
			this.dataValue[0]="";
			// Use data values if they exist, labels otherwise
			if(values!=null){
				for(int i=0;i<this.items.length;i++){
					if(this.selected[i]){
						if((enabledFlags==null)||(enabledFlags!=null && enabledFlags[i]))
								this.dataValue[0]+=values[i]+"@";
					}
				}
			}else{
				for(int i=0;i<this.items.length;i++){
					if(this.selected[i]){
						if((enabledFlags==null)||(enabledFlags!=null && enabledFlags[i]))
							this.dataValue[0]+=this.items[i]+"@";
					}
				}
				// Labels are converted to Unicode escapes only in non-hybrid international mode;
				// data values are passed unchanged.
				if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
					this.dataValue[0]=StringVector.convertStringToUnicode(this.dataValue[0]);
				}
			}
		}else{
			if(this.dataValue==null)
				this.dataValue=new String[3];
			this.dataValue[0]="";
			this.dataValue[1]="";
			// Without values, dataValue[2] is left null.
			if(values!=null)
				this.dataValue[2]="";
			
			for(int i=0;i<this.items.length;i++){
				if(this.selected[i]){
					if((enabledFlags==null)||(enabledFlags!=null && enabledFlags[i]))
						{
						this.dataValue[0]+=Integer.toString(i)+"@";
						if(items!=null)
						this.dataValue[1]+=this.items[i]+"@";
						if(values!=null)
							this.dataValue[2]+=this.values[i]+"@";
						}
				}
			}
			if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
				this.dataValue[1]=StringVector.convertStringToUnicode(this.dataValue[1]);
			}		
		}
		
		 // In both modes the cursor holds indices with "@" after each, the format the constructor
		 // parses back.
		 if(this.compactData){
			 String sbVal="";			
			 for(int i=0;i<this.items.length;i++){
					if(this.selected[i]){
						if((enabledFlags==null)||(enabledFlags!=null && enabledFlags[i]))
								sbVal+=Integer.toString(i)+"@";
					}
				}
			 pCaCur=sbVal;
		 }
		 else
            pCaCur=dataValue[0];  		

		}

	/**
	 * Adds the optional label, then one view per item; each call appends new views and replaces
	 * the checkBoxes and rows arrays.
	 */
	public void buildLayout(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
		if(this.labelText!=null){
		if(!useTable){	
			labelView=new TextView(context);			
			labelView.setText(labelText);
			this.addView(labelView);
		}else{
				int finalCompHeight=0;				
				finalCompHeight=ScreenManager.cvscreenManagerAppInterface.getCheckBoxRowHeight();				
				int rowHeight=Styles.getTableRowHeight(styleName, this.styleId+"");
				// A style row height is a percentage of screen height and overrides the app
				// default, e.g. 10 on an 800-pixel screen gives 80.
				if(rowHeight!=0)
					finalCompHeight=(ScreenManager.screenHeight*rowHeight)/100;
				TableRow row=new TableRow(context);				
			    labelView=new TextView(context);
			    labelView.setText(this.labelText);		   
			    row.setPadding(this.hPadding, this.vPadding, this.hPadding, this.vPadding);			  
				labelView.setPadding(8,10, 0, 0);
				labelView.setTypeface(Typeface.DEFAULT_BOLD);
				// These gravity calls override each other: CENTER when labelAlignment is 0, then
				// RIGHT in right-align mode, which wins.
				labelView.setGravity(Gravity.CENTER_VERTICAL);
				if(labelAlignment==0){
					labelView.setGravity(Gravity.CENTER);
				}
				this.applyRowBackground(row, this.compWidth, finalCompHeight);	
				if(ScreenManager.isRightAlign){					
					labelView.setGravity(Gravity.RIGHT);
				}
				row.addView(this.labelView);
			    this.addView(row,params);
		
	      this.addSeparator();
	    }		
	  }
		checkBoxes=new CheckBox[items.length];
		rows=new TableRow[items.length];
		separator = ImageManager.getAdjImageLine(this.context, ScreenManager.cvscreenManagerAppInterface.getImageLine());		
	    if(!useTable){
			for(int i=0;i<items.length;i++){
				checkBoxes[i]=new CheckBox(context);
				checkBoxes[i].setWidth(this.compWidth);													
				checkBoxes[i].setText(items[i]);
				checkBoxes[i].setId(i);
				checkBoxes[i].setChecked(selected[i]);
				// Enable check boxes based on the enabled flags if present, else on the disabled flags
				if(enabledFlags!=null){
					checkBoxes[i].setEnabled(enabledFlags[i]);
				}else
					checkBoxes[i].setEnabled(!disabled[i]);
				checkBoxes[i].setOnCheckedChangeListener(new CheckChangeListener(this));
			   	styleCheckBox(checkBoxes[i],styleName,i);
			   	this.addView(checkBoxes[i]);
			}
			
	  }else{
		  for(int i=0;i<items.length;i++){	
			    
			     // Images are looked up per row but depend only on the component name and the
			     // screen, so every row gets the same set.
			     checkedImage=ScreenManager.cvscreenManagerAppInterface.getCheckBoxSelectedImage(this.nameValue,ScreenManagerAppInterface.currentScreenId);
		    	 this.uncheckedImage=ScreenManager.cvscreenManagerAppInterface.getCheckBoxUnselectedImage(this.nameValue,ScreenManagerAppInterface.currentScreenId);
		    	 this.disabledImage=ScreenManager.cvscreenManagerAppInterface.getCheckBoxDisabledImage(nameValue,ScreenManagerAppInterface.currentScreenId);
		    	 
		    	 
		    	 if(checkedImage==null){
		    		 checkedImage="tick";
		    	 }
				// defaulting to 'dummy' if the unselected image is not configured
		    	 if(uncheckedImage==null){
		    		 uncheckedImage="dummy";
		    	 }
		    	 
		    	 // With no disabled image configured, disabled rows reuse the unchecked one.
		    	 if(disabledImage==null){
		    		 disabledImage=this.uncheckedImage;
		    	 }
		    	rows[i]=new TableRow(context);
		    	this.rowLayout=new LinearLayout(context);
		    	this.rowLayout.setId(i);
		    	this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		    	
		    	// Disabled rows get no click listener, so tapping them does nothing.
		    	if((this.disabled!=null)&&(!this.disabled[i])){
			    	this.rowLayout.setOnClickListener(new RowClickListener(this));	
		    	}
		    	valueView=new TextView(context);
		    	checkBoxes[i]=new CheckBox(context);
				if(this.disabled!=null && this.disabled[i]){
					checkBoxes[i].setEnabled(!disabled[i]);
				}
				bitmap= BitmapFactory.decodeResource(context.getResources(),
						ScreenManager.cvscreenManagerAppInterface.getResourceID(checkedImage));
				Drawable uncheckedDrawable = ImageManager.getAdjImage(this.context, this.uncheckedImage);
				// The checked image's width plus 15 is the room kept for the box when sizing the
				// text, e.g. 32 gives 47.
				int bitMapWidth = bitmap.getWidth() + 15;  
				
				// Drawable order matters: unchecked first, checked if preselected, then the
				// disabled image, which wins.
				checkBoxes[i].setButtonDrawable(uncheckedDrawable);
				checkBoxes[i].setOnClickListener(new BoxClickListener(this));
				valueView.setText(items[i]);
				checkBoxes[i].setId(i);
				checkBoxes[i].setChecked(selected[i]);
				//If its pre checked, replace by tick mark
				if((selected[i]))
						checkBoxes[i].setButtonDrawable(ImageManager.getAdjImage(this.context,checkedImage));
			 	
				// Only enabled boxes get a BoxCheckListener; disabled ones are also made
				// unclickable.
				if(this.disabled!=null && this.disabled[i]){
					checkBoxes[i].setEnabled(!disabled[i]);
					checkBoxes[i].setClickable(!disabled[i]);
					checkBoxes[i].setSelected(!disabled[i]);
					checkBoxes[i].setButtonDrawable(ImageManager.getAdjImage(this.context,disabledImage));
				}else{
					checkBoxes[i].setOnCheckedChangeListener(new BoxCheckListener(this));	
				}							
				
				// valueView already points at this row's text, so styleCheckBox styles it too.
				this.styleCheckBox(checkBoxes[i],styleName,i);		   	
			    
			    this.rowLayout.setPadding(10, 5, 5, 5);
			    
			    // rowOption "1" disables every row; otherwise the app interface decides for the
			    // component, and the result applies to each row.
			    if((this.rowOption!=null)&&(this.rowOption.equals("1")))
			    	rowDisabled=true;
			    else
			    	rowDisabled=ScreenManager.cvscreenManagerAppInterface.isCheckboxDisabled(this.nameValue,ScreenManagerAppInterface.currentScreenId);
			    
			    if(rowDisabled){
			    		rows[i].setEnabled(false);
						rows[i].setClickable(false);
						rows[i].setSelected(false);
						this.rowLayout.setEnabled(false);
						this.rowLayout.setClickable(false);
						this.rowLayout.setSelected(false);	
						checkBoxes[i].setEnabled(false);
						checkBoxes[i].setClickable(false);
						checkBoxes[i].setSelected(false);				
						checkBoxes[i].setButtonDrawable(ImageManager.getAdjImage(this.context,disabledImage));			
			    	}
			    
			    // Four layouts: the order of box and text depends on right-align mode and
			    // checkBoxOnRight, whose effect right-align mirrors. Whenever the box comes first
			    // the text is 20 pixels narrower, e.g. compWidth 240 and bitMapWidth 47 give 173
			    // instead of 193.
			    if(secondaryValues!=null){
			    	LinearLayout linearLayout=new LinearLayout(this.context);
			    	linearLayout.setOrientation(LinearLayout.VERTICAL);
			    	secondaryView=new TextView(context);
			    	secondaryView.setText(this.secondaryValues[i]);			    	
			    	linearLayout.addView(valueView);
			    	linearLayout.addView(secondaryView);
			    	if(!ScreenManager.isRightAlign){
			    		this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
			    		if(!this.checkBoxOnRight){	    		
			    			valueView.setWidth(this.compWidth-(bitMapWidth+20));
							secondaryView.setWidth(this.compWidth-(bitMapWidth+20));
						    this.rowLayout.addView(checkBoxes[i]);
						    this.rowLayout.addView(linearLayout);
					 	}else{
					 		valueView.setWidth(this.compWidth-(bitMapWidth));
							secondaryView.setWidth(this.compWidth-(bitMapWidth));
			    			this.rowLayout.addView(linearLayout);			    			
			    			this.rowLayout.addView(checkBoxes[i]);
					 	}		
					}else{
						valueView.setGravity(Gravity.RIGHT);
						secondaryView.setGravity(Gravity.RIGHT);
						this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
				    	if(!this.checkBoxOnRight){
				    		valueView.setWidth(this.compWidth-(bitMapWidth));
							secondaryView.setWidth(this.compWidth-(bitMapWidth));
				    		this.rowLayout.addView(linearLayout);
						    this.rowLayout.addView(checkBoxes[i],params);					    	
					 	}
				    	else {
				    		valueView.setWidth(this.compWidth-(bitMapWidth+20));
							secondaryView.setWidth(this.compWidth-(bitMapWidth+20));
						    this.rowLayout.addView(checkBoxes[i]);
						    this.rowLayout.addView(linearLayout);
				    	}
					}
			    }else{
			    	if(!ScreenManager.isRightAlign){
			    		this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
			    		if(!this.checkBoxOnRight){			    			
			    			valueView.setWidth(this.compWidth-(bitMapWidth+20));
							this.rowLayout.addView(checkBoxes[i]);
						    this.rowLayout.addView(valueView);			    			
					 	}
					 		else{
					 		valueView.setWidth(this.compWidth-(bitMapWidth));					 		
			    			this.rowLayout.addView(valueView);
					 		this.rowLayout.addView(checkBoxes[i]);					 		
					 	}		
					}else{
						valueView.setGravity(Gravity.RIGHT);
				    	this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
				    	if(!this.checkBoxOnRight){
				    		valueView.setWidth(this.compWidth-(bitMapWidth));
				    		this.rowLayout.addView(valueView);
						    this.rowLayout.addView(checkBoxes[i],params);					    	
					 	}
				    	else {
				    		valueView.setWidth(this.compWidth-(bitMapWidth+20));
						    this.rowLayout.addView(checkBoxes[i]);
						    this.rowLayout.addView(valueView);
				    	}
					}
			    }			  
		    	rows[i].addView(this.rowLayout);
		    	
				// Applied last, so enabledFlags override the enabled state set from disabled or
				// rowDisabled above.
				if(enabledFlags!=null){
					checkBoxes[i].setEnabled(enabledFlags[i]);
					this.rowLayout.setEnabled(enabledFlags[i]);
				}
		    	this.addView(rows[i]);
		    	// Separators go between rows only, none after the last.
		    	if(i<items.length-1)
				  this.addSeparator();
		  }
		}
	}
	/**
	 * Styles the box and the current valueView from the named style, using the disabled colour and
	 * size when enabledFlags marks item i off; it also styles the label and stores the focus
	 * colours, with a focus background of "-1" replaced by "000000".
	 */
	public void styleCheckBox(CheckBox curBox,String cssName,int i){
		if(cssName!=null){	
			if(this.enabledFlags!=null && !enabledFlags[i]){
				curBox.setTextColor(Styles.getDisableTextColor(cssName,this.styleId+""));
				curBox.setTextSize(Styles.getDisableTextSize(cssName,this.styleId+""));
				if(valueView!=null){
					valueView.setTextColor(Styles.getDisableTextColor(cssName,this.styleId+""));
					valueView.setTextSize(Styles.getDisableTextSize(cssName,this.styleId+""));
				}
			}else{
				int textSize=Styles.getTextSize(cssName,this.styleId+"");			
				int textColor=Styles.getTextColor(cssName,this.styleId+"");			
				curBox.setTextColor(textColor);
				curBox.setTextSize(textSize);
				if(valueView!=null){
					valueView.setTextColor(textColor);
					valueView.setTextSize(textSize);
					valueView.setTypeface(Styles.getTextStyle(cssName,this.styleId+""));
				}
			}
			curBox.setTypeface(Styles.getTextStyle(cssName,this.styleId+""));				
			if(labelView!=null){						
				labelView.setTextColor(Styles.getLabelTextColor(cssName,this.styleId+""));
				labelView.setTextSize(Styles.getLabelTextSize(cssName,this.styleId+""));
			}
			this.focusTextColor=Styles.getFocusTextColor(cssName,this.styleId+"");
			focusBackgroundColor=Styles.getFocusedBackgroundColor(cssName,this.styleId+"");
			if(this.focusBackgroundColor.equals("-1"))
				focusBackgroundColor="000000";
		  }
    	}
	public void setRequired(boolean required) {
		this.requireSelection=required;
	}
	/**
	 * Appends a strip at least compWidth wide, drawn with the current separator drawable.
	 */
	public void addSeparator()
    {
		LinearLayout separatorView=new LinearLayout(context);
		separatorView.setMinimumWidth(this.compWidth);
		separatorView.setBackgroundDrawable(separator);
        this.addView(separatorView,rowParams);
     }
	 public boolean isCurrentChecked() {
		 return selected[currentIndex];
	 }
	
	 @Override
	public void doEventAction(int eventId,byte[] eventData) {
	}
	
	/**
	 * Event 1 deletes the stored entry named prefix plus suffix for each non-empty prefix and each
	 * selected item, where suffix i belongs to item i; e.g. prefixes {"p"}, suffixes {"A","B"} and
	 * item 1 selected delete "pB". It then hands control to the screen manager without validation.
	 * Other ids do nothing, and any exception is dropped.
	 */
	@Override
	public void doEventAction(int eventId,String []eventData) {
		
        switch(eventId){		
    	case 1:
        	try{
           		if( (rmsPrefixes!=null)&&(rmsSuffixes!=null)) {
        		   for(int j=0;j<rmsPrefixes.length;j++) {
        			   if( (rmsPrefixes[j]!=null) && (rmsPrefixes[j].length()>0) ){
          				    for(int i=0;i<rmsSuffixes.length;i++){
          				    	if(selected[i])
          				    	   MClientUtils.deleteDataInRMS((rmsPrefixes[j]+rmsSuffixes[i]));
          					}
        			    }
        		        }
        		}
        		ScreenManagerAppInterface.vscreenPrimManager.handleUIEventNoValidation(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId),false);        		
        		}catch(Exception e){        			
       	         }
    	 	 break;
    	}	
	}
   
	@Override
	public void fireEvent(int evIndex) {
		
		// Does nothing until setEventRegistered has been called.
		if(!this.eventRegistered){
			return;
		}
		 		
    	// Event 1 sends the session key and the selected values joined by "@", e.g. "a@c"; with
    	// none selected it sends "@". Unlike refreshValues, enabledFlags are not checked here.
    	if(this.sessionKey!=null&&this.values!=null&&evIndex==1 ){
    		String data[]=new String[2];
			StringBuffer sbVal=new StringBuffer();	
			
	    	data[0]=this.sessionKey;
		    	if(this.values!=null){
				for(int i=0;i<this.selected.length;i++){
					if(selected[i]){
						sbVal.append(values[i]+"@");
					}
				}
		    	}
				
				String value= sbVal.toString();
				// Strip the trailing @
				if(value.indexOf("@")!=-1)
					data[1]= value.substring(0, (value.length()-1));
				else{
					if( (value==null) || (value.equals("")) || (value.equals(" ")) )
						data[1]="@";
					else
						data[1]=value;
				}
	    	ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.nameValue,evIndex,data,false);
    	}
    	else if( (evIndex==0) && (this.eventValues!=null) && this.eventValues[this.currentIndex].equals("-105") ){
    	}
	    
  }
    

    @Override
	public int getAlignType() {
		return this.alignType;
	}

    @Override
    public int getCacheStatus() {
		return this.cacheStatus;
	}
    
    
    @Override
	public int getCompWidth() {  
		return this.compWidth;
	}

	@Override
	public int getComponentType() {
		return CustomUI.CHECKBOX_LIST_UI;
	}

	/**
	 * Each call rebuilds from the current selection, which also refreshes the cursor
	 * getPCacheCursor returns.
	 */
	@Override
	public String[] getDataValue() {
		refreshValues();
		return dataValue;
	}


	@Override
	public String getNameValue() {
		return this.nameValue;
	}

	/**
	 * Holds whatever the constructor restored until getDataValue is first called.
	 */
	@Override
	public String getPCacheCursor() {
		return this.pCaCur;
	}

	@Override
	public String getSendLength() {
		return null;
	}
	
	 /**
	  * In table mode the white rounded background is recreated on every layout pass so it matches
	  * the current height.
	  */
	 @Override 
     protected void onLayout (boolean changed, int l, int t, int r, int b) { 
      super.onLayout(changed, l, t, r, b); 
    
   if(useTable){
	   int height=this.getHeight();
		int backgroundrgb[] = {255,255,255};
		this.setBackgroundDrawable(new RoundedRectDrawable(this.compWidth,height,8, 8, backgroundrgb,false));  
   }	 
     } 
	
	/**
	 * Any touch restarts the screen timeout; returning false lets the touch go on to normal click
	 * handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}
	
	@Override
	public void setEventRegistered() {
		this.eventRegistered = true;
	}
	/**
	 * Returns null when valid, else the screen id followed by the component name, e.g. 12 and
	 * "opts" give "12opts". A required item left unchecked fails first; after setRequired(true),
	 * at least one item must be checked. enabledFlags are not consulted.
	 */
	@Override
	public String validateComponent() {
	   	boolean required=false;    		
		if(this.requiredFlags!=null){
			for(int i=0;i<this.items.length;i++){
				if(this.requiredFlags[i]&&!this.selected[i]){
		    		return Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+this.nameValue;
				}
			}
		}	    		
		if(requireSelection){		
			// At least one item has to be selected
			for(int i=0;i<this.items.length;i++){
				if(this.selected[i]){
	    			required=true;
	    			break;
				}
			}	    				
			if(!required){
	    		return Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId)+this.nameValue;
			}	    		
		}
		return null;
	}
	
	@Override
	public String validateDataOnly() {
		return null;
	}	
}
