/*
 * Builds a vertical list of tappable table rows, each with a label, an optional image, an optional
 * second line of value text and an optional arrow accessory, separated by divider rows and
 * optionally headed by a label row. The constructor resolves padding, style colors, the arrow and
 * the grid line, then calls populate, which creates every row and view. Per-row touch highlighting
 * and the data handed back through the component interface share the selectedIndex field: the row
 * listener sets it on touch, and updateDataValues turns it into the dataValues array and session
 * data. Touches on the grid and on each row restart the screen's timeout timer.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

public class TableGridView extends TableLayout implements View.OnTouchListener, CustomUI {

	byte alignType;
	boolean[] itemChecked,itemFlags;
	private boolean selectable;
	int compWidth,rowHeight, rowMinHeight,widthPercent, cacheStatus,dividerSpacing;
	public int listType;
	TableRow[] itemRows;
	private String labelText;
	String[] itemLabels, itemAccessories, itemHints,dataValues;
	public String[] itemValues;
	public String[] imageNames;
	TableRow labelRow,dividerRow;
	public boolean editMode;
	String nameValue, extraText;
	private String savedName;
	String[] valueTexts;
	TextView[] valueViews, itemLabelViews,imageViews;
	
	String styleKey ,styleIndex;
	/**
	 * Index of the touched row, or -1 when no row is selected; populate resets it to -1 after
	 * building the rows.
	 */
	int selectedIndex = -1;
	public int lastIndex = 0;
	Context context;

	/**
	 * Colors and sizes are filled in by applyStyles from the style key and variant; focusTextColor
	 * is used for a row's label while that row is pressed.
	 */
	int borderWidth = 0,cellSpacing = 0, textColor = 0,textSize = 0 ,focusTextColor = Color.BLACK,cellHeight = 0,labelTextColor = 0,labelTextSize = 0;
	private int rowCount;
	String  focusedBackgroundColor = null,backgroundColor = null; 
	Typeface regularTypeface = null,labelTypeface = null;
	TextView labelView;

	/**
	 * Set to false once onLayout has drawn the default white rounded background, so that
	 * background is built only once.
	 */
	public boolean needsBackground = true;
	Drawable gridLine = null;
	Drawable arrowDrawable,arrowSelectedDrawable;
	/**
	 * These defaults are overwritten in the constructor by the arrow drawable's minimum size.
	 */
	int arrowWidth = 10,arrowHeight = 15;

	/**
	 * When true, rows that carry value text show only their label, although the value views are
	 * still created.
	 */
	private boolean hideValueColumn = false;
	/**
	 * A null array counts every row as enabled; a false entry greys the row's label, drops its
	 * arrow and disables the row.
	 */
	private boolean[] enabledFlags = null;
	private int disableTextColor = 0;
	private int disableTextSize = 0;

	private int styleVariant; 
	
	public TableGridView(Context context,String[] labels, String[] imageStrings,String[] formFieldValues,
			String[] imageHintStrings,boolean[] checkedFlags,String labelString ,byte alignmentType,int listWidth,int count,
			String[] valuesArray,boolean[] enabledArray,boolean[] visibleFlags ,boolean isMultiSelectable,boolean  displayImage ,
			int serverCacheStatus,boolean hideTEXTColumn,int styleKeyId,int styleIndexId,String formFieldName,int styleVariantId) {
		super(context);
		try{
			// The numeric style ids are turned into strings because every Styles lookup below is
			// keyed by strings, with the variant appended as a string too.
			styleKey= String.valueOf(styleKeyId);
			styleIndex = String.valueOf(styleIndexId);
			setClickable(true);
			this.setOnTouchListener(this);
			this.context = context;
			styleVariant = styleVariantId;
			hideValueColumn = hideTEXTColumn;
			valueTexts = valuesArray;
			enabledFlags = enabledArray;
			if (listWidth == 0 && listWidth > 92) listWidth = 92;

			horizontalPadding = ScreenManager.cvscreenManagerAppInterface.getListHPadding();
			verticalPadding = ScreenManager.cvscreenManagerAppInterface.getListVPadding();
			gridCellHorizontalPadding = Styles.getGridCellHorizontalPadding(styleKey,styleVariant+"");
			// A non-zero padding from the grid-cell style replaces the list-wide padding; a zero
			// value keeps the screen manager's default.
			if(gridCellHorizontalPadding !=  0) {
				horizontalPadding = gridCellHorizontalPadding;
			}
			gridCellVerticalPadding = Styles.getGridCellVerticalPadding(styleKey,styleVariant+"");
			if(gridCellVerticalPadding !=  0) {
				verticalPadding = gridCellVerticalPadding;
			}

			// These parameter objects are fields shared by all rows, so setting a width on one, as
			// populate does with rowParams, affects every later addView that uses it.
			rowParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			dividerParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			labelParams = new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			valueParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			labelParams.setMargins(2,0, 0, 0);
			cellParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			boxParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			imageParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			textParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// Styles are applied before the arrow and grid line are resolved, so a style arrow or
			// line image found here stops the default image lookups below.
			applyStyles(styleKey);
			nameValue = formFieldName;
			
			if(arrowDrawable == null) {
				// Right-to-left screens use the mirrored arrow images; when no selected variant
				// exists, the plain arrow is used for both states.
				if (ScreenManager.isRightAlign) {
					arrowDrawable= ImageManager.getAdjImage(this.context, "imgsubmenuarrow_r");
					arrowSelectedDrawable= ImageManager.getAdjImage(this.context, "imgsubmenuarrow_r_sel");
					if(arrowSelectedDrawable == null) arrowSelectedDrawable = arrowDrawable;
				}
				else {
					arrowDrawable= ImageManager.getAdjImage(this.context, "imgsubmenuarrow");
					arrowSelectedDrawable= ImageManager.getAdjImage(this.context, "imgsubmenuarrow_sel");
					if(arrowSelectedDrawable == null) arrowSelectedDrawable = arrowDrawable;
				}
			}
				
			// The arrow's minimum size fixes the accessory cell's size and is subtracted from
			// every label width in populate.
			arrowWidth = arrowDrawable.getMinimumWidth();
			arrowHeight = arrowDrawable.getMinimumHeight(); 

			if(gridLine == null) {
				gridLine = ImageManager.getAdjImageLine(this.context, ScreenManager.cvscreenManagerAppInterface.getImageLine());
			}
			populate(labels, imageStrings,formFieldValues,  imageHintStrings,checkedFlags, labelString, alignmentType, listWidth, count, valuesArray,enabledArray, visibleFlags,isMultiSelectable,displayImage,serverCacheStatus);
		}catch(Exception e){
			throw e;
		}
	}

	public void addDivider() {
		// Each divider is an empty row as wide as the component, with the grid-line drawable as
		// its background.
		dividerRow = new TableRow(context);
		dividerParams.width = compWidth;
		dividerRow.setBackgroundDrawable(gridLine);
		addView(dividerRow,dividerParams);
	}

	/**
	 * Reads every style value for the key and the current variant; an exception part-way leaves
	 * the fields read so far set and the rest at their defaults.
	 */
	public void applyStyles(String key){
		if (key != null){
			try{
				labelTextColor = Styles.getLabelTextColor(key,styleVariant+"");
				labelTextSize = Styles.getLabelTextSize(key,styleVariant+"");
				labelTypeface = Typeface.DEFAULT_BOLD;
				textColor = Styles.getTextColor(key,styleVariant+"");
				textSize = Styles.getTextSize(key,styleVariant+"");
				focusTextColor = Styles.getFocusTextColor(key,styleVariant+"");
				focusedBackgroundColor = Styles.getFocusedBackgroundColor(key,styleVariant+"");
				backgroundColor = Styles.getBackgroundColor(key,styleVariant+"");
				disableTextColor = Styles.getDisableTextColor(key,styleVariant+"");
				disableTextSize = Styles.getDisableTextSize(key,styleVariant+"");
				String gridLineColor = Styles.getGridLineColor(key,styleVariant+"");
				// Only values starting with "img" are treated as image names; other grid-line
				// values leave the default line in place.
				if (gridLineColor != null && gridLineColor.startsWith("img")){
					gridLine = ImageManager.getAdjImage(context,gridLineColor);
				}
				String arrow = Styles.getArrow(key,styleVariant+"");
				if (arrow != null && arrow.startsWith("img")){
					arrowDrawable = ImageManager.getAdjImage(context,arrow);
					// The selected arrow is looked up by adding "_sel" to the style arrow's name.
					arrowSelectedDrawable = ImageManager.getAdjImage(context,arrow+"_sel");
				}
			}catch(Exception e){

			}
		}
	}

	/**
	 * Normalises the per-row arrays to the label count: a one-element array is copied into every
	 * row, a null array becomes all false, and an array of any other length is kept as populate
	 * assigned it.
	 */
	private void initItemFlags(String[] labels,String[] hints,boolean[] checked,boolean[] flags){

		rowCount = labels.length;
		// Allocated only when populate passed null, so the null branches below have an array to
		// clear.
		if (itemChecked == null) itemChecked = new boolean[rowCount];
		if (itemFlags == null) itemFlags = new boolean[rowCount];
		if (checked != null){
			if (checked.length == 1){
				itemChecked = new boolean[rowCount];
				for (int i = 0; i < rowCount; i++){
					itemChecked[i] = checked[0];
				}
			}
		}else{
			for (int i = 0; i < rowCount; i++){
				itemChecked[i] = false;
			}
		}
		if (flags != null){
			if (flags.length == 1){
				itemFlags = new boolean[rowCount];
				for (int i = 0; i < rowCount; i++){
					itemFlags[i] = flags[0];
				}
			}
		}else{
			for (int i = 0; i < rowCount; i++){
				itemFlags[i] = false;
			}
		}

		// A single hint is copied into every row, which makes itemAccessories non-null and so
		// gives every enabled row its arrow.
		if (hints != null){
			if (hints.length == 1){
				itemAccessories = new String[rowCount];
				for (int i = 0; i < rowCount; i++){
					itemAccessories[i] = hints[0];
				}
			}
		}
	}
	// Builds the data values for the selected row
	final void updateDataValues(){
		try{
			// savedName keeps the name as it was before the "2" suffix added below in edit mode.
			savedName = nameValue;

			if (selectedIndex != -1){
				if (editMode){
					if (selectable){

						// The array is allocated only when still null; later calls overwrite its
						// slots rather than building a new one.
						if (dataValues == null) dataValues = new String[1];
						if (itemValues != null){
							dataValues[0] = itemValues[selectedIndex];
						}else{
							// In international mode, unless the hybrid flag is set, label text is
							// converted through StringVector before it is stored.
							if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
								dataValues[0] = StringVector.convertStringToUnicode(itemLabels[selectedIndex]);
							}
							else 	dataValues[0] = itemLabels[selectedIndex];
						}
						// In edit mode a selectable list reports its value under the field name
						// with "2" appended.
						nameValue+= "2";
					}
				}else{
					if (itemValues != null && valueTexts != null && itemValues.length >= selectedIndex && valueTexts.length >= selectedIndex){
						if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
							// The selected row's value text is stored as session data under the
							// screen id, a dash, the field name and "A", for example "12-city"
							// plus "A" when the screen id is 12 and the name is "city".
							MClientUtils.setSessionData(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId+"-"+nameValue+ "A", StringVector.convertStringToUnicode(valueTexts[selectedIndex]));
						}else	MClientUtils.setSessionData(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId+"-"+nameValue+ "A", valueTexts[selectedIndex]);
					}
					if (selectable){
						if (dataValues == null) dataValues = new String[1];
						if (itemValues != null){
							dataValues[0] = itemValues[selectedIndex];
						}else{
							if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
								dataValues[0] = StringVector.convertStringToUnicode(itemLabels[selectedIndex]);
							}else 	dataValues[0] = itemLabels[selectedIndex];
						}
					}else{

						// A list that is not selectable reports the index first, then the label
						// and the value if present; with both present and index 2, dataValues
						// holds "2", the third label and the third value.
						if (itemValues != null && itemLabels != null){
							if (itemLabels != null){
								if (dataValues == null) dataValues = new String[3];
								dataValues[0] = Integer.toString(selectedIndex);
								if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
									dataValues[1] = StringVector.convertStringToUnicode(itemLabels[selectedIndex]);
								}else dataValues[1] = itemLabels[selectedIndex];
								dataValues[2] = itemValues[selectedIndex];
							}else{
								if (dataValues == null) dataValues = new String[2];
								dataValues[0] = Integer.toString(selectedIndex);
								dataValues[1] = itemValues[selectedIndex];
							}
						}else if (itemLabels != null){
							if (dataValues == null) dataValues = new String[2];
							dataValues[0] = Integer.toString(selectedIndex);
							if(ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational){
								dataValues[1] = StringVector.convertStringToUnicode(itemLabels[selectedIndex]);
							}else dataValues[1] = itemLabels[selectedIndex];
						}else{
							if (dataValues == null) dataValues = new String[1];
							dataValues[0] = Integer.toString(selectedIndex);
						}
					}
				}
			}
		}catch(Exception e){

		}
	}
	@Override
	public void doEventAction(int actionIndex, byte[] actionData) {
		
		
	}
	@Override
	public void doEventAction(int actionIndex, String[] actionData) {
		
		
	}
	@Override
	public void fireEvent(int item) {
		
		
	}
	@Override
	public int getAlignType() {
		
		return alignType;
	}
	@Override
	public int getCacheStatus() {
		
		return cacheStatus;
	}
	@Override
	public int getCompWidth() {
		
		return compWidth;
	}
	@Override
	public int getComponentType() {
		
		// The grid always reports component type 0.
		return 0;
	}
	@Override
	public String[] getDataValue() {
		
		return dataValues;
	}
	@Override
	public String getNameValue() {
		
		return nameValue;
	}
	@Override
	public String getPCacheCursor() {
		
		return null;
	}
	@Override
	public String getSendLength() {
		
		return null;
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The size is only known after layout, so the default white rounded background is drawn
		// here, once, when the style gives no background color.
		if (needsBackground && backgroundColor == null){
			int height = getHeight();
			int width = getWidth();
			setBackgroundDrawable(new RoundedRectDrawable(compWidth, height, 8, 8,new int[] {255,255,255},false));
			needsBackground = false;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false lets the touch carry on to click handling while still restarting the
		// timeout timer.
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}
	/**
	 * Layout parameter objects and padding values shared by the constructor and populate; the last
	 * three LinearLayout fields are reassigned for each row that carries value text.
	 */
	TableLayout.LayoutParams rowParams,dividerParams,labelParams,valueParams,cellParams,boxParams,imageParams,textParams;
	int horizontalPadding,verticalPadding,gridCellHorizontalPadding,gridCellVerticalPadding;
	LinearLayout rowLayout,leftColumn,rightColumn,imageColumn;
	/**
	 * Picks a row background: image names get a position suffix, hex strings become a solid color,
	 * "-1" leaves the row unchanged, and null makes the row transparent and gives the whole grid a
	 * white rounded background.
	 */
	private void applyBackground(View box,int index,String background) {
		if (background != null){
			if (background.startsWith("img")){
				// Without a header, a single row uses "_s" and a list of three uses "_t", "_c",
				// "_b"; with a header above, the first row is already in the middle of the block,
				// so it takes "_c" and a single row takes "_b".
				if (labelText == null){
					
					if (itemLabels.length == 1)
							background+="_s";
					else{
						if (index == 0)
							background+="_t";
						else if (index == itemLabels.length -1)
							background+="_b";
						else if (index > 0 && index < (itemLabels.length -1))
							background+="_c";
					} 
				}else{
					if (itemLabels.length == 1)
							background+="_b";
					else {
						if (index == 0 && itemLabels.length > 1)
							background+="_c";
						else if (index == itemLabels.length -1) 
							background+="_b";
						else if (index > 0 && index < (itemLabels.length -1))
							background+="_c";
					}
				}
				box.setBackgroundDrawable(ImageManager.getAdjImage(context,background));
			}else if (!background.equals("-1")){
				// The string is read as six hex digits in pairs; "FF8000" gives red 255, green
				// 128, blue 0.
				int[] triple = new int[]{ Integer.parseInt(background.substring(0,2),16),Integer.parseInt(background.substring(2,4),16),Integer.parseInt(background.substring(4),16)};
				box.setBackgroundColor(Color.rgb(triple[0],triple[1],triple[2]));
			}

		}else {
			box.setBackgroundColor(Color.TRANSPARENT);
			int height = getHeight();
			int width = getWidth();
			setBackgroundDrawable(new RoundedRectDrawable(compWidth, height, 8, 8,new int[] {255,255,255},false));
		}
	}

	/** Gives every row but the tapped one back its normal background, and the tapped one its arrow. */
	static void highlightSelectedItem(TableGridView list, View selected, int index, String background) {
		// Rows are restored by their own index, so each gets the same position suffix it was built
		// with.
		for (int i = 0; i < list.itemRows.length; i++) {
			if (i != index)
				list.applyBackground(list.itemRows[i], i, background);
		}
		list.onMenuAction(selected, index);
	}

	/**
	 * Styles the header row: "imgtransp" gives plain white, other image names are resolved to app
	 * resources, hex colors become a rounded rectangle of that color, and no value gives a white
	 * rounded rectangle.
	 */
	private void applyRowBackground(TableRow box,int width,int height) {
		String background = Styles.getLabelBackgroundColor(styleKey,styleVariant+"");
		if (background != null){
			if (background.startsWith("img")){
				if(background.equals("imgtransp"))
					box.setBackgroundColor(Color.WHITE);
				else 
					box.setBackgroundDrawable(context.getResources().getDrawable(ScreenManager.cvscreenManagerAppInterface.getResourceID(background)));
			}else {
					int[] triple = new int[]{ Integer.parseInt(background.substring(0,2),16),Integer.parseInt(background.substring(2,4),16),Integer.parseInt(background.substring(4),16)};
					box.setBackgroundDrawable(new RoundedRectDrawable(width, height, 8, 8,triple,false));
				}

		}else{
			 box.setBackgroundDrawable(new RoundedRectDrawable(width, height, 8, 8,new int[] {255,255,255},false));
		}
	}
	/**
	 * Highlights a row while it is pressed or dragged over and restores it on cancel or outside
	 * touch; it returns false so the row's click listener still runs.
	 */
	View.OnTouchListener rowTouchListener =new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){
				for (int i =0;i<itemRows.length;i++){
					if (itemRows[i] == v){
						// The row is found by identity in itemRows, so selectedIndex is set before
						// any click handling reads it.
						selectedIndex = i;
						// The pressed state is a black rounded rectangle at the fixed row height,
						// with the label in the focus color and the selected arrow.
						itemRows[i].setBackgroundDrawable(new RoundedRectDrawable(compWidth, rowHeight, 8, 8,new int[] {0,0,0},false));
						itemLabelViews[i].setTextColor(focusTextColor);
						// Id 23300 is the accessory view added in populate; rows without an arrow
						// have no such child, so the lookup returns null and is skipped.
						if (itemRows[i].findViewById(23300) != null) itemRows[i].findViewById(23300).setBackgroundDrawable(arrowSelectedDrawable);
						break;
					}
				}
			}else if (event.getAction() == MotionEvent.ACTION_OUTSIDE
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				for (int i =0;i<itemRows.length;i++){
					if (itemRows[i] == v){
						selectedIndex = i;
						// Restoring goes through applyBackground with the row's index so the image
						// suffix matches the row's position.
						applyBackground(itemRows[i],i,backgroundColor);
						int rowTextColor = 0;
						if (enabledFlags != null){
								rowTextColor = textColor;
								itemLabelViews[i].setTextSize(textSize);
						}else{
							rowTextColor = textColor;
							itemLabelViews[i].setTextSize(textSize);
						}
						if (imageViews == null)
							itemLabelViews[i].setTextColor(textColor);
						else 
							itemLabelViews[i].setTextColor(rowTextColor);

						if (itemRows[i].findViewById(23300) != null) itemRows[i].findViewById(23300).setBackgroundDrawable(arrowDrawable);
						break;
					}
				}
			}
			ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
			return false;
		}
	};

	/**
	 * Puts the tapped row's arrow back to its normal image once the menu action runs.
	 */
	void onMenuAction(View v, int i){
		if (v.findViewById(23300) != null) v.findViewById(23300).setBackgroundDrawable(arrowDrawable);
		
	}

	@Override
	public String validateComponent(){
		return null;                    
	}
	@Override
	public String validateDataOnly(){
		return null;
	}
	
	@Override
	public void setEventRegistered() {
		
		
	}
	/**
	 * Builds all rows; parameter count is used as the value width, formFieldNames carries the
	 * value texts, and the label array is edited in place.
	 */
	public void populate(String[] labels,String[] imageStrings,String[] formFieldValues, String[] imageHintStrings,
			boolean[] checkedFlags,String labelString,byte alignType, int listWidth, int valueWidth,
			String[] formFieldNames,boolean[] enabledArray,boolean[] visibleFlags ,boolean isMultiSelectable,
			boolean  displayImage ,int serverCacheStatus) {
		try{
			// Widths over 92 percent or zero are capped to 92 percent of the screen; 92 percent of
			// a 480-pixel screen gives compWidth 441.
			if (listWidth > 92 || listWidth == 0) {
				widthPercent = 92;
			}else {
				widthPercent = listWidth;
			}
			compWidth = widthPercent*ScreenManager.screenWidth/100;

			itemRows = new TableRow[labels.length];
			cacheStatus = serverCacheStatus;
			// Row height, divider spacing and the header's minimum height are fixed shares of the
			// screen height; the minimum height is reduced to 2 percent further down for item
			// rows.
			rowHeight = ScreenManager.screenHeight*15/100;
			dividerSpacing = (int) (ScreenManager.screenHeight*2.3f/100);
			rowMinHeight = ScreenManager.screenHeight*4/100;
			if (labelString != null){
				labelRow  = new TableRow(context);

				labelView = new TextView(this.context);
				labelView.setText(labelString);
				labelView.setTextColor(labelTextColor);
				labelView.setTextSize(labelTextSize);
				labelView.setTypeface(labelTypeface);
				labelView.setMinHeight(rowMinHeight);
				int left = ScreenManager.screenWidth * 2/100;
				labelView.setPadding(left, 0, 0,0);
				labelRow.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);

				String labelBackground = Styles.getLabelBackgroundColor(styleKey ,styleVariant+"");
				// labelText stays null unless the header has a style background, and
				// applyBackground uses that to choose the row image suffixes.
				if (labelBackground != null && !labelBackground.equals("-1")){
					applyRowBackground(labelRow,compWidth,rowHeight);
					labelText = labelString;
				}else{
					labelText = null;
				}

				if (ScreenManager.isRightAlign) labelView.setGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
				else labelView.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
				TableRow.LayoutParams rowLayoutParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The header spans three columns so it stretches across the accessory and content
				// cells of the rows below.
				rowLayoutParams.span = 3;
				rowLayoutParams.gravity= Gravity.CENTER_VERTICAL;

				labelRow.addView(labelView,rowLayoutParams);
				addView(labelRow,rowParams);
			}

			for(int i = 0; i < labels.length; i++) {
				// The two-backslash marker is replaced first so it becomes one line break;
				// replacing the single form first would leave a stray backslash in front.
				labels[i] = labels[i].replace("\\\\@", "\n");
				labels[i] = labels[i].replace("\\@", "\n");
			}

			if(formFieldNames != null) {
				for(int i = 0; i < formFieldNames.length; i++) {
					formFieldNames[i] = formFieldNames[i].replace("\\\\@", "\n");
					formFieldNames[i] = formFieldNames[i].replace("\\@", "\n");
					// strip trailing line breaks
					String str = formFieldNames[i];
					// Trailing line breaks are removed one at a time, trimming spaces each time,
					// so the value line does not end in blank lines.
					while(str.endsWith("\n")) {
						str = str.substring(0,str.length()-1).trim();
					}
					formFieldNames[i] = str;
				}
			}
			// The arrays are kept by reference; initItemFlags then replaces the flag and hint
			// arrays only where it needs a one-element broadcast or a null default.
			this.imageNames = imageStrings;
			this.itemLabels = labels;
			itemAccessories = imageHintStrings;
			itemChecked = checkedFlags;
			this.valueTexts = formFieldNames;
			this.itemValues = formFieldValues;
			itemFlags = visibleFlags;
			listType = alignType;
			selectable = isMultiSelectable;
			initItemFlags(labels,imageHintStrings,checkedFlags,visibleFlags);
			itemLabelViews = new TextView[labels.length];
			// Image views exist only for align types 2 and 7 and only when there is exactly one
			// image name per label.
			if ((alignType == 2 || alignType == 7) && imageNames != null && imageNames.length == labels.length)
	  			imageViews = new TextView[imageNames.length];
			
			if (valueTexts != null) {
				valueViews = new TextView[valueTexts.length];
			}
			rowMinHeight = ScreenManager.screenHeight*2/100;
			for (int i =0;i<labels.length;i++){
				itemRows[i] = new TableRow(context);
				itemLabelViews[i] = new TextView(context);
				itemLabelViews[i].setId(i);
				itemLabelViews[i].setText(labels[i]);
				if (valueTexts == null) itemLabelViews[i].setMinHeight(rowMinHeight);
				if (enabledFlags != null && enabledFlags[i] == false ){
					itemLabelViews[i].setTextColor(disableTextColor);
					itemLabelViews[i].setTextSize(disableTextSize);
				}else{
					itemLabelViews[i].setTextColor(textColor);
					itemLabelViews[i].setTextSize(textSize);
				}
				itemLabelViews[i].setTypeface(labelTypeface);

				Bitmap decodedBitmap  = null;
				int imageWidth = 0,imageHeight = 0;
				try{
					// The image is sized from the scaled drawable when found, otherwise by
					// decoding the app resource; if either step fails, the exception is caught and
					// the size stays zero.
					if(imageViews != null) {
						Drawable rowImage = ImageManager.getAdjImage(context, this.imageNames[i]);
						if(rowImage != null) {
							imageWidth = rowImage.getIntrinsicWidth();
							imageHeight = rowImage.getIntrinsicHeight();
						} else {
							if (ScreenManager.cvscreenManagerAppInterface.getResourceID(this.imageNames[i]) != -1){
								BitmapFactory.Options opts = new BitmapFactory.Options();
								opts.inPurgeable = true;
								opts.inInputShareable = true;
								decodedBitmap = BitmapFactory.decodeResource(context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID(this.imageNames[i]),opts);
							}
							imageWidth = decodedBitmap.getWidth();
							imageHeight = decodedBitmap.getHeight();
						}
					}
				}catch(Exception e){}
				// The label gets what is left of the row after both paddings and the arrow, and
				// after the image when there is one: 441 minus 10, 10 and 10 is 411.
				if (imageViews == null) itemLabelViews[i].setWidth(compWidth-horizontalPadding-arrowWidth-horizontalPadding);
				else itemLabelViews[i].setWidth(compWidth-horizontalPadding-arrowWidth-horizontalPadding-imageWidth);
				rowParams.width = compWidth;

				itemRows[i].setId(i);
				itemRows[i].setFocusable(true);
				itemRows[i].setClickable(true);
				itemLabelViews[i].setGravity(Gravity.CENTER_VERTICAL);
				// Clicks go to a listener bound to this grid, while touch highlighting is handled
				// by rowTouchListener; both are needed on each row.
				itemRows[i].setOnClickListener(new ComponentClickListener(this));
				itemRows[i].setOnTouchListener(rowTouchListener);
				
				itemRows[i].setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
				// A fresh accessory view is made for each row, since a view can have only one
				// parent.
				TextView accessoryView = new TextView(context);
				accessoryView.setWidth(arrowWidth);
				accessoryView.setHeight(arrowHeight);
				accessoryView.setId(23300);
				accessoryView.setBackgroundDrawable(arrowDrawable);

				applyBackground(itemRows[i],i,backgroundColor);
				

				// Rows without value text are single TableRow cells; the order of arrow, label and
				// image is mirrored for right-to-left screens.
				if (valueTexts == null){
					if (imageViews == null){
						
						if (ScreenManager.isRightAlign) {
							if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
							itemRows[i].addView(itemLabelViews[i]);
						}else{
							itemRows[i].addView(itemLabelViews[i]);
							if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
						}

						itemRows[i].setGravity(Gravity.CENTER_VERTICAL);
						if (enabledFlags != null) itemRows[i].setEnabled(enabledFlags[i]);
						addView(itemRows[i],rowParams);
					}else{

						imageViews[i] = new TextView(context);					
						try{
							Drawable rowImage = ImageManager.getAdjImage(context, this.imageNames[i]);
							if(rowImage != null) {
								imageViews[i].setBackgroundDrawable(rowImage);
							} else {
								int imageResourceId = ScreenManager.cvscreenManagerAppInterface.getResourceID(this.imageNames[i]);
								if(imageResourceId != -1) {
									imageViews[i].setBackgroundResource(imageResourceId);
								}
							}
						}catch(Exception e){

						}
						imageViews[i].setGravity(Gravity.CENTER_VERTICAL);
						imageViews[i].setWidth(imageWidth);
						imageViews[i].setHeight(imageHeight);
						int left = ScreenManager.screenWidth * 2/100;						
						itemLabelViews[i].setPadding(left, 0, 0, 0);
						if (ScreenManager.isRightAlign) {
							if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
							itemRows[i].addView(itemLabelViews[i]);
							itemRows[i].addView(imageViews[i]);
						}
						else{
							itemRows[i].addView(imageViews[i]);
							itemRows[i].addView(itemLabelViews[i]);
							if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
						}

						itemRows[i].setGravity(Gravity.CENTER_VERTICAL);

						if (enabledFlags != null) itemRows[i].setEnabled(enabledFlags[i]);
						addView(itemRows[i],rowParams);

					}
				}else {
					// Rows with value text stack the label over the value in a vertical column
					// inside a horizontal layout, with the image column placed before it, or after
					// it on right-to-left screens.
					rowLayout = new LinearLayout(context);
					rowLayout.setOrientation(LinearLayout.HORIZONTAL);
					rowLayout.setGravity(Gravity.CENTER_VERTICAL);
					int imageHolderWidth = 0;
					if (imageViews != null){
						imageColumn = new LinearLayout(context);
						imageViews[i] = new TextView(context);				
							imageViews[i].setGravity(Gravity.CENTER_VERTICAL);
							int imageHolderHeight = 0;

							try{
								// Here the image is sized only from the app resource, not from the
								// scaled image lookup used above; a failure leaves the holder at
								// zero size.
								imageViews[i].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(this.imageNames[i]));
								decodedBitmap = BitmapFactory.decodeResource(context.getResources(),ScreenManager.cvscreenManagerAppInterface.getResourceID(this.imageNames[i]));
								imageHolderWidth = decodedBitmap.getWidth();
								imageHolderHeight = decodedBitmap.getHeight();
							}catch(Exception e){

							}
							
						int right = ScreenManager.screenWidth * 2/100;
						imageViews[i].setPadding(0, 0,right, 0);

						imageColumn.addView(imageViews[i]);
						imageParams.width = imageHolderWidth;
						imageParams.height = imageHolderHeight;
						if (!ScreenManager.isRightAlign) rowLayout.addView(imageColumn,imageParams);
					}

					leftColumn = new LinearLayout(context);
					leftColumn.setOrientation(LinearLayout.VERTICAL);

					rightColumn = new LinearLayout(context);
					rightColumn.setOrientation(LinearLayout.HORIZONTAL);
					valueViews[i] = new TextView(context);
					valueViews[i].setText(valueTexts[i]);
					int width = compWidth-horizontalPadding-arrowWidth-horizontalPadding-imageWidth;
					valueViews[i].setWidth(width);
					valueViews[i].setTextSize(textSize);
					valueViews[i].setTextColor(textColor);
					int left = ScreenManager.screenWidth * 2/100;
					valueViews[i].setPadding(left, 0, 0, 0);
					itemLabelViews[i].setPadding(left, 0, 0, 0);
					
					leftColumn.addView(itemLabelViews[i], textParams);
					if (!hideValueColumn) leftColumn.addView(valueViews[i], textParams);
					// This width subtracts the vertical padding in place of the second horizontal
					// padding, so the column differs from the label width when the two paddings
					// differ.
					valueParams.width = compWidth-horizontalPadding-verticalPadding-arrowWidth-imageWidth;
					rowLayout.addView(leftColumn, valueParams);
					if (ScreenManager.isRightAlign && imageViews != null){
						rowLayout.addView(imageColumn,imageParams);
						valueViews[i].setGravity(Gravity.RIGHT);
					}
					if (ScreenManager.isRightAlign) {
						if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
						itemRows[i].addView(rowLayout);
					}else{
						itemRows[i].addView(rowLayout);
						if (itemAccessories != null && (enabledFlags == null || enabledFlags[i])) itemRows[i].addView(accessoryView);
					}

					itemRows[i].setGravity(Gravity.CENTER_VERTICAL);
					rowParams.width = compWidth;
					
					if (enabledFlags != null) itemRows[i].setEnabled(enabledFlags[i]);
					addView(itemRows[i],rowParams);
				}
				// Dividers go only between rows, so a list of n rows gets n-1 dividers.
				if (i < labels.length - 1) addDivider();
				if (ScreenManager.isRightAlign) {
					// Right alignment is applied last so it overrides the vertical centering set
					// on the label earlier.
					itemLabelViews[i].setGravity(Gravity.RIGHT);
					if (valueViews != null && valueViews[i] != null)
						valueViews[i].setGravity(Gravity.RIGHT);
				}

			}
			selectedIndex = -1;
		}catch(Exception e){
			throw e;
		}
	}

}
