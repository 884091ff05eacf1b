/*
 * A date input widget: a label and a text field showing the chosen date as DD/MM/YYYY, plus a
 * month grid that is added below or beside the field and removed again when the field or its side
 * cell is tapped. The constructor loads styles, sizes the pieces from screen dimensions, picks the
 * starting date (cached value, supplied text, the minimum or today) and lays out the row;
 * buildCalendar, run at once or on the first tap when deferred, makes the header with prev/next
 * buttons and a 7x7 cell table that populateMonth fills. selectedYear and selectedMonth double as
 * the month being browsed, while storedMonth and storedYear keep the month of the last picked day
 * for the reported value. Dates come in and go out in events as DDMMYYYY strings.
 */
package com.alnemex.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarInputView extends LinearLayout implements View.OnTouchListener, CustomUI
{
    public static String selectedDateText = null;
    public static String pendingDate;
    TextView inputField,rightCell;
    int compWidth;
    Bitmap leftBitmap,rightBitmap;
    int inputWidth;
    TextView leftCell;
    private String dataName;
    private String[] dataValues;
    final Context context;
    /**
     * selectedDay is the last picked day. The display fields mark which cell gets the cursor
     * color. storedMonth and storedYear keep the month and year that day belongs to, because
     * selectedMonth and selectedYear move as the user pages through months.
     */
    int selectedDay;
    int displayDay;
    int displayMonth;
    int storedMonth;
    public byte alignType;
    int leftWidth;
    int rightWidth;
    private int labelWidth;
    private int inputTextColor;
    private int inputTextSize;
    private final String componentName;
    private final String labelStyleKey;
    private final int styleKey;
    private final String tableStyleKey;
    private final int cacheStatus;
    private String minDate=null;
    private String maxDate=null;
    private String dateText;
    private String backgroundColor=null;
    private int headerTextColor=Color.BLACK;
    private int headerTextSize=23;
    private String unavailCellColor;
    private String availCellColor;
    private String cursorCellColor;
    private String headerCellColor;
    private TableLayout calendarTable;
    private RelativeLayout headerLayout;
    private LinearLayout.LayoutParams tableParams;
    private RelativeLayout.LayoutParams prevParams,nextParams,titleParams;
    private int tableHeight;
    private TextView[] dayCells;
    private GregorianCalendar calendar;
    private int daysInMonth;
    private int firstWeekday;
    /**
     * Month and year currently shown in the grid; prev/next change these before any day is picked,
     * and a pick writes them to the field.
     */
    int selectedMonth = 0;
    int selectedYear = 0;
    int minYear = 0;
    int minMonth = 0;
    int minDay = 0;
    int maxYear = 0;
    int maxMonth = 0;
    int maxDay = 0;
    private String[] disabledDates = null;
    private final String[] shortWeekdayNames=   {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri","Sat"};
    final String monthNames[]={"January","February","March","April",
    "May","June","July","August","September","October","November","December"};
    private String labelText = null;
    private int labelTextColor = 0;
    private int labelTextSize = 0;
    private Typeface labelTypeface = null;
    private Typeface headerTypeface = null;
    private Typeface inputTypeface = null;
    private TextView labelView;
    private LinearLayout containerLayout;
    private LinearLayout rowLayout = null;
    TextView monthTitle = null;
    private Button prevButton = null;
    private Button nextButton = null;
    TranslateAnimation slideInFromRight = null;
    TranslateAnimation slideInFromLeft = null;
    private String selectedCellColor = null;
    int displayYear = 0;
    int storedYear = 0;
    int monthWidth = 0;
    int tableWidth = 0;
    private int todayDay = 0;
    private int todayYear = 0;
    private int todayMonth = 0;
    int pendingCount = 0;
    private int padding = 15;
    private boolean inline = false;
    /**
     * Values compared with the style's label alignment: 0 forces the label beside the field, 1
     * forces it above; any other value keeps what alignType chose.
     */
    private final int alignInline = 0;
    private final int alignStacked = 1;
    private int labelAlignment = 0;
    private String arrowImage = null;
    private String savedDate = null;
    boolean deferBuild = false;
    String monthNamesCsv = null;
    String weekdayNamesCsv = null;
	/**
	 * Shared by the input field and the side cell so that tapping either toggles the grid.
	 */
	OnClickListener cellClickListener;
	final DatePickerDialog.OnDateSetListener dateSetListener ;
	OnTouchListener touchListener;
	/**
	 * fireEvent sends nothing until setEventRegistered has been called.
	 */
	private boolean eventRegistered=false;
	
    /**
     * minDate and maxDate must be DDMMYYYY digit strings, because they are parsed below without a
     * guard and a bad value throws out of the constructor; width is a percentage of screen width.
     */
    public CalendarInputView(Context context,String minDate, String maxDate, 
 String dateText,int width,String label, byte alignType,byte labelWidthPercent, int cacheStatus, boolean isDefaultMinDate,
 int labelStyleKey,int tableStyleKey,String name,int styleKey,boolean deferredInit,
 String monthNames, String dayNames
 ){
        super(context);
		
		cellClickListener = new OnClickListener() {
    		public void onClick(View v) {
				// the calendar is built on first use when its construction was deferred
				if(calendarTable==null) {
					buildCalendar();
				}
				// Toggles the grid: attaching containerLayout puts it after the row (below it when
				// stacked, to its right when inline, since inline sets horizontal orientation);
				// detaching hides it.
				if(containerLayout.getParent()==null) addView(containerLayout);
				else removeView(containerLayout);
			}
        };
        
        // DatePicker months count from 0, so one is added to match the 1..12 months used
        // everywhere else in this class.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				CalendarInputView.this.selectedDay = dayOfMonth;
				CalendarInputView.this.selectedMonth = monthOfYear + 1;
				CalendarInputView.this.selectedYear = year;
			}
		};
		
		// Consumes every touch on the grid container, so touches there do not reach views behind
		// it, and restarts the screen manager's time-out timer.
		touchListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
				return true;
			}
		};

        this.context=context;
        this.componentName=name;
        this.monthNamesCsv=monthNames;
        this.weekdayNamesCsv=dayNames;
        // Styles lookups take string keys, so the int keys are kept as strings.
        this.labelStyleKey=""+labelStyleKey;
        this.styleKey=styleKey;
		this.tableStyleKey=""+tableStyleKey;
		this.deferBuild=deferredInit;
        this.cacheStatus=cacheStatus;
        // Must run before monthNames or shortWeekdayNames are read, i.e. before the month title
        // and weekday header are set.
        applyNameOverrides();
        if(alignType==1)inline=true;
        labelAlignment=Styles.GetLabelAlignment(labelStyleKey+"",styleKey+"");
        
		// A label alignment from the style overrides the alignType argument.
		if(labelAlignment==alignInline)inline=true;
		else if(labelAlignment==alignStacked)inline=false;
        loadStyles();
        this.setClickable(true);
        this.setOnTouchListener(this);
        // Two percent of screen height, used above and below the prev/next buttons when sizing the
        // header in layoutCalendar.
        padding=ScreenManager.screenHeight*2/100;
        if(inline)setOrientation(LinearLayout.HORIZONTAL);//this is for side-by-side
        else setOrientation(LinearLayout.VERTICAL);//this is for one below another
        rowLayout=new LinearLayout(context);
        if(inline){
            // Inline mode shows the date in an EditText with no key listener, so typing cannot
            // change the text; taps still reach cellClickListener.
            inputField=new EditText(context);
            inputField.setBackgroundColor(Color.TRANSPARENT);
            inputField.setCursorVisible(false);
            inputField.setKeyListener(null);
            inputField.setFocusable(false);
            inputField.setTypeface(inputTypeface);
            inputField.setTextColor(inputTextColor);
            inputField.setTextSize(inputTextSize);
        }else  {
        	inputField=new TextView(context);
        }
        rightCell=new TextView(context);
        // A width of 0 or above 92 is clamped to 92 percent; e.g. width 50 on a 480-pixel-wide
        // screen gives compWidth 240.
        if((width==0) || (width>92)) width=92;
        compWidth = ScreenManager.screenWidth*width/100;
        labelWidth = Styles.getLabelWidth(labelStyleKey+"",styleKey+"");
        // Falls back to a share of the screen width; if that percent is also 0, the label gets
        // half of compWidth below.
        if(labelWidth==0)labelWidth =ScreenManager.screenWidth*labelWidthPercent/100;
        arrowImage = Styles.getArrow(labelStyleKey + "", styleKey+"");
        Drawable arrowDrawable = null;
        // Only style values starting with "img" are used as the arrow image; anything else gets
        // the default arrow.
        if (arrowImage == null|| !arrowImage.startsWith("img")) {
            arrowImage = "imgsubmenuarrow";
            arrowDrawable = ImageManager.getAdjImage(context, arrowImage);
        } else {
            arrowDrawable = ImageManager.getAdjImage(context, arrowImage);
        }
        // The arrow's minimum width is taken off the input width; e.g. compWidth 400, labelWidth
        // 150 and a 30-pixel arrow give inputWidth 220.
        int widthoffset = 0;
        if (arrowDrawable != null) {
            widthoffset = arrowDrawable.getMinimumWidth();
        }
        if (labelWidth == 0) {
            labelWidth = compWidth / 2;
            inputWidth = ((compWidth / 2) - widthoffset);
        } else {
            inputWidth = (compWidth - labelWidth) - widthoffset;
        }
        // Stacked mode builds a three-slice frame: left cap bitmap, middle resource behind the
        // field and right cap. Since the label sits on its own line there, inputWidth is
        // recomputed from the caps alone, e.g. compWidth 400 with 20- and 40-pixel caps gives 340.
        if (!ScreenManager.isRightAlign) {
            if(!inline){
                leftCell=new TextView(context);
                leftBitmap = BitmapFactory.decodeResource(context.getResources(),
                 ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_l"));
                 rightBitmap = BitmapFactory.decodeResource(context.getResources(),
                 ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_r"));
                leftWidth=leftBitmap.getWidth();
                rightWidth=rightBitmap.getWidth();
                inputWidth= compWidth-(leftWidth + rightWidth);
                leftCell.setWidth(leftWidth);
                inputField.setWidth(inputWidth);
                rightCell.setWidth(rightWidth);
                BitmapBackgroundDrawable leftBackground=new BitmapBackgroundDrawable(leftBitmap);
                leftCell.setBackgroundDrawable(leftBackground);
                BitmapBackgroundDrawable rightBackground=new BitmapBackgroundDrawable(rightBitmap);
                rightCell.setBackgroundDrawable(rightBackground);
                inputField.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_m"));
            }else {
                inputField.setWidth(inputWidth);
                rightCell.setBackgroundDrawable(ImageManager.getAdjImage(context,arrowImage));
            }
        }else {
            // Right-aligned screens use the mirrored "_right" resources for the same three-slice
            // frame.
            if(!inline){
                leftCell=new TextView(context);
                leftBitmap = BitmapFactory.decodeResource(context.getResources(),
                ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_l_right"));
                rightBitmap = BitmapFactory.decodeResource(context.getResources(),
                ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_r_right"));
                leftWidth=leftBitmap.getWidth();
                rightWidth=rightBitmap.getWidth();
                inputWidth= compWidth-(leftWidth + rightWidth);
                leftCell.setWidth(leftWidth);
                inputField.setWidth(inputWidth);
                rightCell.setWidth(rightWidth);
                BitmapBackgroundDrawable leftBackground=new BitmapBackgroundDrawable(leftBitmap);
                leftCell.setBackgroundDrawable(leftBackground);
                BitmapBackgroundDrawable rightBackground=new BitmapBackgroundDrawable(rightBitmap);
                rightCell.setBackgroundDrawable(rightBackground);
                inputField.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_input_m_right"));
            }else {
                // Right-aligned inline mode looks up the arrow image with "left" appended.
                rightCell.setBackgroundDrawable(ImageManager.getAdjImage(context,arrowImage+ "left"));
                inputField.setWidth(inputWidth);
            }
        }
        monthTitle=new TextView(context);
        monthTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        monthTitle.setTypeface(Typeface.DEFAULT_BOLD);
        monthTitle.setTextSize(17);
        // The title is 70 percent of the shorter screen side; the table is 70 percent of the width
        // in portrait but 75 percent of the height in landscape.
        monthWidth = ScreenManager.screenWidth<ScreenManager.screenHeight?
            ScreenManager.screenWidth*70/100:ScreenManager.screenHeight*70/100;
        tableWidth=ScreenManager.screenWidth<ScreenManager.screenHeight?
           ScreenManager.screenWidth*70/100:ScreenManager.screenHeight*75/100;
        BitmapFactory.decodeResource(context.getResources(),
        ScreenManager.cvscreenManagerAppInterface.getResourceID(unavailCellColor));
        monthTitle.setWidth(monthWidth);
        prevButton=new Button(context);
        nextButton=new Button(context);
		// Each slide starts one full screen width off to one side and ends in place after 300 ms;
		// next uses the right one, prev the left one.
		slideInFromRight = new TranslateAnimation(ScreenManager.screenWidth, 0, 0, 0);
		slideInFromLeft = new TranslateAnimation( -ScreenManager.screenWidth, 0, 0, 0);
		slideInFromRight.setDuration(300);
        slideInFromLeft.setDuration(300);
        prevButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_prev"));
        nextButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_next"));
        containerLayout=new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        labelText=label;
        this.dateText=dateText;
        // With no date text, the minimum date is shown first.
        if(this.dateText==null) this.dateText=minDate;
        this.minDate=minDate;
        this.maxDate=maxDate;
       
        // Restores a saved value by cache mode: 3 reads session data keyed by screen id plus name,
        // 1 and 2 read the RMS store with that key, 4 reads session data keyed by name alone. Any
        // exception is swallowed and the passed date text stays.
        try {
        	if(cacheStatus!=0)
        	{
        		String sessionId=ScreenManagerAppInterface.vscreenPrimManager.cvscreenId+componentName;
        		if(cacheStatus==3)
        		{
        			savedDate=(String)MClientUtils.getSessionData(sessionId);
        		}
        		else if(cacheStatus==1 || cacheStatus==2)
        		{
        			savedDate=	MClientUtils.getDataFromRMS(sessionId);
        		}
        		else if(cacheStatus==4)
        		{
        			savedDate=(String)MClientUtils.getSessionData(componentName);
        		}
        		if(savedDate!=null)
        		{
        			// A saved value longer than 8 characters is taken as DD/MM/YYYY and its
        			// separators are cut out, leaving DDMMYYYY.
        			if(savedDate.length()>8)
        				savedDate=savedDate.substring(0,2)+savedDate.substring(3,5)+savedDate.substring(6,10);
        			this.dateText=savedDate;
        		}
        		
        	}
		} catch (Exception e) {
		}
        
        { 
        // substring(4) takes everything after DDMM as the year, so the year is not limited to four
        // digits.
        this.minYear = Integer.parseInt(this.minDate.substring(4));
        this.minMonth = Integer.parseInt(this.minDate.substring(2, 4));
        this.minDay = Integer.parseInt(this.minDate.substring(0, 2));
        this.maxYear = Integer.parseInt(this.maxDate.substring(4));
        this.maxMonth = Integer.parseInt(this.maxDate.substring(2, 4));
        this.maxDay = Integer.parseInt(this.maxDate.substring(0, 2));
        Calendar calendar = Calendar.getInstance();
        this.todayYear = calendar.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, hence the +1.
	    this.todayMonth = calendar.get(Calendar.MONTH) + 1;
	    this.todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        if(this.dateText == null)
        {
        // With no date text, isDefaultMinDate picks the minimum date over today.
        if(isDefaultMinDate)
        {
            this.selectedYear = this.minYear;
            this.selectedMonth = this.minMonth;
            this.selectedDay = this.minDay;
            
        }
        else
        {
            this.selectedYear = calendar.get(Calendar.YEAR);
            this.selectedMonth = calendar.get(Calendar.MONTH) + 1;
            this.selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
            
        }
        }
        else
        {
            // The date text is parsed as DDMMYYYY, the same layout as the limits.
            this.selectedYear = Integer.parseInt(this.dateText.substring(4));
            this.selectedMonth = Integer.parseInt(this.dateText.substring(2, 4));
            this.selectedDay = Integer.parseInt(this.dateText.substring(0, 2));
        }
        }
        // Passing no cell only loads the label's color, size and typeface; labelText was set
        // above, so those fields are filled before the label view is made.
        applyLabelStyle(null,this.labelStyleKey);
        LinearLayout.LayoutParams labelParams=null;
        if(labelText!=null){
            labelView=new TextView(context);
            labelView.setWidth(labelWidth);
            labelView.setText(labelText);
            labelView.setTextColor(labelTextColor);
            labelView.setTextSize(labelTextSize) ;
            labelView.setTypeface(labelTypeface);
            labelParams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
             LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(3, 0, 0, 0);
            // Left-to-right layouts add the label here, ahead of the field; right-aligned layouts
            // add it later so it ends up at the right end.
            if(!ScreenManager.isRightAlign){
                if(inline){
                    labelParams =
                    new LinearLayout.LayoutParams(LayoutParams.
                     WRAP_CONTENT,
                     LayoutParams.WRAP_CONTENT);
                    rowLayout.addView(labelView,labelParams);
                }else {
                    addView(labelView,labelParams);
                }
            }
        }
        // Day and month are zero-padded; e.g. day 5, month 3 shows as "05/03/" followed by the
        // year.
        String dayPre = (this.selectedDay < 10 ? "0" : "");
        String monthPre = (this.selectedMonth < 10 ? "0" : "");
        this.inputField.setText((dayPre + this.selectedDay + "/" + monthPre + this.selectedMonth + "/"+ this.selectedYear));
			       
        // Copying the selection into the display and stored fields makes the initial date get the
        // cursor color and be what getDataValue reports before any pick.
        displayDay=selectedDay;
        displayMonth=selectedMonth;
        displayYear=selectedYear;
        storedMonth=selectedMonth;
        storedYear=selectedYear;
        // selectedMonth must be 1..12 here or the month-name lookup throws.
        monthTitle.setText(this.monthNames[selectedMonth-1]+" "+Integer.toString(selectedYear));
        if(!ScreenManager.isRightAlign){
            if(inline){
                LinearLayout.LayoutParams rightLP =
                 new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
                rowLayout.addView(inputField);
                rowLayout.addView(rightCell,rightLP);
                rightCell.setGravity(Gravity.CENTER_VERTICAL);
                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                addView(rowLayout);
            }else {
                rowLayout.addView(leftCell);
                rowLayout.addView(inputField);
                rowLayout.addView(rightCell);
                addView(rowLayout);
                leftCell.setGravity(Gravity.LEFT);
                leftCell.setGravity(Gravity.CENTER_VERTICAL);
            }
            inputField.setGravity(Gravity.LEFT);
            inputField.setGravity(Gravity.CENTER_VERTICAL);
            rightCell.setGravity(Gravity.LEFT);
            rightCell.setGravity(Gravity.CENTER_VERTICAL);
        }
        else if(ScreenManager.isRightAlign) {
            if(labelText!=null){
                
                if(inline){
                    LinearLayout.LayoutParams rightLP =
                     new LinearLayout.LayoutParams(LayoutParams.
                     WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
                    rowLayout.addView(rightCell,rightLP);
                    rowLayout.addView(inputField);
                    rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                    addView(rowLayout);
                    rowLayout.addView(labelView,labelParams);
                }else {
                    rowLayout.addView(leftCell);
                    rowLayout.addView(inputField);
                    rowLayout.addView(rightCell);
                    leftCell.setGravity(Gravity.RIGHT);
                    leftCell.setGravity(Gravity.CENTER_VERTICAL);
                    addView(labelView,labelParams);
                    addView(rowLayout);
                }
                labelView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }else {
                if(inline){
                    rowLayout.addView(rightCell);
                    rowLayout.addView(inputField);
                }else {
                    rowLayout.addView(leftCell);
                    rowLayout.addView(inputField);
                    rowLayout.addView(rightCell);
                }
                addView(rowLayout);
            }
            inputField.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            rightCell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }else if(labelText!=null){
            if(inline){
                rowLayout.addView(labelView,labelParams);
                addView(rowLayout);
            }else {
                addView(labelView,labelParams);
                addView(rowLayout);
            }
        }else {
            addView(rowLayout);
        }
        // Set after the styled color applied for inline mode, so the field text shows black.
        inputField.setTextColor(Color.BLACK);
        inputField.setClickable(true);
        inputField.setFocusable(true);
        rightCell.setClickable(true);
        rightCell.setFocusable(true);
        inputField.setOnClickListener(cellClickListener);
        rightCell.setOnClickListener(cellClickListener);
        // When deferred, cellClickListener builds the grid on the first tap instead.
        if(!deferBuild)buildCalendar();
    }
	/**
	 * Each disabled entry is split on "/" with the day first and the month second; the year is
	 * ignored, so a match holds in every year. All entries are checked, any match gives true, and
	 * any parse error gives false.
	 */
	final boolean isDisabledDate(int month,int day) {
		try {
			boolean disabled=false;
			if(getDisabledDates()!=null) {
						//parsing disabled elements string
						for (int i = 0; i < getDisabledDates().length; i++) {
							int disabledMonth=Integer.parseInt((getDisabledDates()[i]).split("/")[1]);
							int disabledDay=Integer.parseInt((getDisabledDates()[i]).split("/")[0]);
							if(month==disabledMonth&& day==disabledDay) disabled=true;
						}
						return disabled;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Needs headerLayout, calendarTable and tableParams from buildCalendar. The header is as tall
	 * as the next-button bitmap plus padding above and below, and the table is centred at
	 * tableWidth.
	 */
	final void layoutCalendar() {
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, tableHeight);
		Bitmap nextBitmap = null;
		nextBitmap = BitmapFactory.decodeResource(context.getResources(),
				ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_next"));
		headerParams.height = nextBitmap.getHeight()+padding+padding;
		tableParams.width=tableWidth;
		tableParams.gravity = Gravity.CENTER_HORIZONTAL;
		containerLayout.addView(headerLayout,headerParams);
		containerLayout.addView(calendarTable,tableParams);
		containerLayout.setClickable(true);
		containerLayout.setOnTouchListener(touchListener);
	}

	/**
	 * Builds "DD/MM/YYYY" with the day and month zero-padded, e.g. selectedDay 12 and storedMonth
	 * 4 give "12/04/" plus storedYear. It uses storedMonth and storedYear rather than the browsed
	 * month, so paging through months does not change the reported value. The one-element array is
	 * made once and reused.
	 */
	private void updateDataValue() {
	if(dataValues==null)dataValues=new String[1];
	if ((selectedDay < 10) && (storedMonth < 10)) {
		dataValues[0] = "0" + selectedDay + "/" + 
		"0" + storedMonth + "/"+ storedYear;
	}else if((selectedDay < 10) && (storedMonth >= 10)) {
		dataValues[0] = "0" + selectedDay + "/" + 
		storedMonth + "/"+ storedYear;
	}else if((selectedDay >= 10) && (storedMonth < 10)) {
		dataValues[0] = selectedDay + "/" + "0" + storedMonth + "/"+ storedYear;
	}else {
		dataValues[0] = selectedDay + "/" + storedMonth + "/"+ storedYear;
	}
	
	dataName=componentName;
}

	public TextView createCell(String name, int width, int height, float textSize, int color) {
		TextView cell = new TextView(context);
		cell.setText(name);
		cell.setWidth(width);
		cell.setHeight(height);
		// Text is drawn 2 units smaller than the size passed in.
		cell.setTextSize(textSize-2);
		cell.setTextColor(color);
		cell.setTypeface(Typeface.DEFAULT_BOLD);
		return cell;
	}

	/**
	 * Each name string is split on single spaces and written over the defaults by index, so it may
	 * hold at most 12 month or 7 weekday names; fewer names replace only the leading entries.
	 */
	public void applyNameOverrides() {
			if(this.monthNamesCsv!=null)
			{
				String[] monthArray=new String[monthNames.length];
				monthArray=monthNamesCsv.split(" ");
				if(monthArray!=null)
				{
					for(int i=0;i<monthArray.length;i++)
					{
						monthNames[i]=monthArray[i];
					}
				}
			}
			if(this.weekdayNamesCsv!=null)
			{
				String[] weekArray=new String[shortWeekdayNames.length];
				weekArray=weekdayNamesCsv.split(" ");
				if(weekArray!=null)
				{
					for(int i=0;i<weekArray.length;i++)
					{
						shortWeekdayNames[i]=weekArray[i];
					}
				}
			}
		}

	/**
	 * Row 0 of dayCells holds weekday headers, so days fill rows 1 to 6 at index i*7+j. Each pass
	 * resets cell colors, clickability and listeners from scratch, then greys prev/next at the
	 * min/max month. Any exception is swallowed, leaving the grid as far as it got.
	 */
	public void populateMonth(int year, int month) {
		try {
		this.calendar = new GregorianCalendar(year,(month-1), 1);
		// The day of week counts from 1 for Sunday.
		this.daysInMonth = this.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.firstWeekday = this.calendar.get(Calendar.DAY_OF_WEEK);
		int daysPlaced = 0;

		for (int i = 1; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(availCellColor));

				// Leading blanks before the first weekday: e.g. a month whose day 1 has
				// DAY_OF_WEEK 4 leaves columns 0 to 2 empty and puts day 1 in column 3.
				if ((i == 1) && (this.firstWeekday - 1 > j)) {
					dayCells[i * 7 + j].setText("  ");
					dayCells[i * 7 + j].setFocusable(false);
					dayCells[i * 7 + j].setClickable(false);
					dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("normal"));
				}else if (((this.firstWeekday - 1 <= j) && (i == 1)) || (i > 1)) {
					dayCells[i * 7 + j].setText("" + (daysPlaced + 1));
					// The view id is set to the day number so the click listener can read the
					// picked day back from it.
					dayCells[i * 7 + j].setId(daysPlaced+1);
					applyLabelStyle(dayCells[i * 7 + j],labelStyleKey);
					// Limits are checked against selectedYear and selectedMonth, which are the
					// year and month every caller passes in; days after maxDay in the max month
					// and before minDay in the min month are greyed and not clickable.
					if((selectedYear== maxYear) && (selectedMonth== maxMonth) && (daysPlaced+1)>maxDay){
						dayCells[i * 7 + j].setFocusable(false);
						dayCells[i * 7 + j].setClickable(false);
						dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(unavailCellColor));
					}else if((selectedYear== minYear) && (selectedMonth== minMonth) && (daysPlaced+1)<minDay){
						dayCells[i * 7 + j].setFocusable(false);
						dayCells[i * 7 + j].setClickable(false);
						dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(unavailCellColor));
					}else {
						boolean disabled=false;
						if(getDisabledDates()!=null) {
							//parsing disabled elements string
							for (int x = 0; x < getDisabledDates().length; x++) {
								// Disabled dates match on month and day only, as in
								// isDisabledDate.
								if(selectedMonth==Integer.parseInt((getDisabledDates()[x]).split("/")[1])
								&& (daysPlaced+1)==Integer.parseInt((getDisabledDates()[x]).split("/")[0])) {
									dayCells[i * 7 + j].setFocusable(false);
									dayCells[i * 7 + j].setClickable(false);
									dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(unavailCellColor));
									disabled=true;
								}
							}
						}
						if(!disabled){
							dayCells[i * 7 + j].setFocusable(true);
							dayCells[i * 7 + j].setClickable(true);
							dayCells[i * 7 + j].setOnClickListener(
							new OnClickListener() {
								public void onClick(View v) {
									// the cell id holds its day of month
									selectedDay=v.getId();
									displayDay=selectedDay;
									displayMonth=selectedMonth;
									displayYear=selectedYear;
									storedMonth=selectedMonth;
									storedYear=selectedYear;
									inputField.setText((selectedDay < 10 ? "0" : "") + selectedDay + (selectedMonth < 10 ? "/0" : "/") + selectedMonth + "/"+ selectedYear);
									// Repopulating moves the cursor color to the picked cell
									// before the grid is removed; fireEvent reads the selected
									// fields, and updateDataValue then refreshes the reported
									// value from the new stored month and year.
									populateMonth(selectedYear, selectedMonth);
									fireEvent(1);
									updateDataValue();
									removeView(containerLayout);
								}
							}
							);
						}
					}
	
					// Today's color is applied after the cursor color, so when the picked day is
					// today the today color shows.
					if ((displayYear==year) && (displayMonth==month) && (displayDay==(daysPlaced+1))) {
						dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(cursorCellColor));
					}
					if ((todayYear==year) && (todayMonth==month) && (todayDay==(daysPlaced+1))) {
						dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(selectedCellColor));
					}
					daysPlaced++;
				}
				// daysPlaced has already been advanced past the last day here. Cells after the end of the
				// month are blanked, so a 30-day month starting on Saturday fills into row 6.
				if (daysPlaced > this.daysInMonth) {
					dayCells[i * 7 + j].setText("  ");
					dayCells[i * 7 + j].setFocusable(false);
					dayCells[i * 7 + j].setClickable(false);
					dayCells[i * 7 + j].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("normal"));
				}
			}
		}
			// At the min month prev is greyed and not clickable, and likewise next at the max
			// month; the prev/next listeners do no bounds check of their own and rely on this.
			if((selectedYear== minYear) && (selectedMonth== minMonth)) {
					prevButton.setFocusable(false);
					prevButton.setClickable(false);
					prevButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_prev_gray"));
				}else {
					prevButton.setFocusable(true);
					prevButton.setClickable(true);
					prevButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_prev"));
				}
			if((selectedYear== maxYear) && (selectedMonth== maxMonth)) {
					nextButton.setFocusable(false);
					nextButton.setClickable(false);
					nextButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_next_gray"));
				}else {
					nextButton.setFocusable(true);
					nextButton.setClickable(true);
					nextButton.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("cal_next"));
				}
		}catch (Exception e) {
		}
	}


	/**
	 * Styles a day cell with the header text settings when one is given; when a label exists it
	 * also reloads the label color, size and typeface from the style key, which happens again for
	 * every day cell populateMonth styles.
	 */
	public void applyLabelStyle(TextView label,String lblStyl) {
		if (lblStyl != null) {
			if(label!=null){
			label.setTextColor(headerTextColor);
			label.setTextSize(headerTextSize);
			label.setTypeface(this.headerTypeface);
			}
			if(labelText!=null){
				this.labelTextColor = Styles.getLabelTextColor(lblStyl, this.styleKey+"");
				this.labelTextSize = Styles.getLabelTextSize(lblStyl, this.styleKey+"");
				this.labelTypeface = Styles.getTypefaceLabelTextStyle(lblStyl, this.styleKey + "");
			}
		}
	}

	/**
	 * Table colors are kept as resource names for getResourceID, except backgroundColor, which
	 * buildCalendar also reads as a six-digit hex color. Header text follows the table style and
	 * the input text follows the label style.
	 */
	public void loadStyles() {
	if (this.labelStyleKey!=null) {
			this.unavailCellColor = Styles.getTableUnAvailCellColor(this.tableStyleKey,this.styleKey+"");
			this.availCellColor = Styles.getTableAvailCellColor(this.tableStyleKey,this.styleKey+"");
			this.headerCellColor = Styles.getTableHeaderCellColor(this.tableStyleKey,this.styleKey+"");
			this.cursorCellColor = Styles.getTableCursorCellColor(this.tableStyleKey,this.styleKey+"");
			this.selectedCellColor = Styles.getTableSelectedCellColor(this.tableStyleKey,this.styleKey+"");
			this.backgroundColor=Styles.getBackgroundColor(this.tableStyleKey,this.styleKey+"");
			this.headerTextColor = Styles.getTextColor(this.tableStyleKey,this.styleKey+"");
			this.headerTextSize = Styles.getTextSize(this.tableStyleKey,this.styleKey+"");
			this.headerTypeface = Typeface.DEFAULT_BOLD;
			this.inputTextColor=Styles.getTextColor(this.labelStyleKey,this.styleKey+"");
			this.inputTextSize = Styles.getTextSize(this.labelStyleKey,this.styleKey+"");
			this.inputTypeface = Styles.getTypefaceTextStyle(this.labelStyleKey,this.styleKey+"");
		}
	}

	
		/**
		 * Creates the header and the 49-cell table, then calls layoutCalendar and wires prev/next.
		 * backgroundColor must be non-null here, since its length is read without a check.
		 */
		public void buildCalendar() {
	headerLayout = new RelativeLayout(this.context);
	headerLayout.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("caltopbg"));
	calendarTable = new TableLayout(this.context);
	calendarTable.setStretchAllColumns(true);

	// A six-character background color is read as hex RGB for the table; the same string is also
	// used as a resource name for the weekday header cells.
	if(backgroundColor.length()==6){
	int[] rgbVals=Styles.getRGBValue(backgroundColor);
		calendarTable.setBackgroundColor(Color.rgb(rgbVals[0],rgbVals[1],rgbVals[2]));
	}
	calendarTable.setGravity(Gravity.CENTER);
	int cellPadding = ScreenManager.screenHeight / 100 / 2;
	if (cellPadding % 2 != 0) ++cellPadding;
	tableHeight= LayoutParams.WRAP_CONTENT;
	tableParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	String[] yearNames = new String[this.maxYear - this.minYear + 1];
	for (int i = this.minYear,j=0; j < this.maxYear - this.minYear + 1; j++) {
	yearNames[j] = "" + i;
	 i++;}
	dayCells = new TextView[49];
	new TableRow(this.context);
	int dimension;
	// Cells are square, 10 percent of the shorter screen side.
	if (ScreenManager.screenWidth < ScreenManager.screenHeight) {
 		dimension = ScreenManager.screenWidth * 10 / 100;
 	} else {  
    	dimension=ScreenManager.screenHeight*10/100;
    }
 	for (int j = 0; j < 7; j++) {
 		TableRow weekRow = new TableRow(this.context);
 		for (int k = 0; k < 7; k++) {
 			if (j == 0) {
 				dayCells[k] = createCell(this.shortWeekdayNames[k],dimension, dimension,headerTextSize,headerTextColor);
				dayCells[k].setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID(backgroundColor));
				dayCells[k].setGravity(Gravity.CENTER);
			} else {
				dayCells[ j * 7 + k] = createCell("  ",dimension, dimension,headerTextSize,headerTextColor);
				dayCells[ j * 7 + k ].setGravity(Gravity.CENTER);
				dayCells[ j * 7 + k ].setBackgroundResource(
				ScreenManager.cvscreenManagerAppInterface.getResourceID(availCellColor));
			}
			weekRow.addView(dayCells[j * 7 + k]);
		}

		this.calendarTable.addView(weekRow);
	}
	LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, tableHeight);
	layoutParams1.width=ScreenManager.screenWidth/2;
	LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
	LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	layoutParams2.width=(int)(ScreenManager.screenWidth/2.5f);
	this.prevParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	this.nextParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	this.titleParams =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	prevParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	prevParams.addRule(RelativeLayout.CENTER_VERTICAL);
	nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	nextParams.addRule(RelativeLayout.CENTER_VERTICAL);
	titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	headerLayout.addView(prevButton,prevParams);
	headerLayout.addView(monthTitle, titleParams);
	headerLayout.addView(nextButton,nextParams);
	layoutCalendar();
	prevButton.setOnClickListener(
	new OnClickListener() {
	public void onClick(View v)
	{
		// Going back from month 1 wraps to month 12 of the previous year; next does the reverse
		// from 12 to 1.
		if(selectedMonth==1)
		{
			--selectedYear;
			selectedMonth=12;
		}
		else
		{
			--selectedMonth;
		}
		// Clearing before starting lets a quick second tap restart the slide instead of stacking
		// on the running one.
		calendarTable.clearAnimation();
		containerLayout.clearAnimation();
		calendarTable.startAnimation(slideInFromLeft);
		containerLayout.startAnimation(slideInFromLeft);
		monthTitle.setText(monthNames[selectedMonth-1]+ " " +Integer.toString(selectedYear));
		populateMonth(selectedYear, selectedMonth);
	}
	}
	);
	nextButton.setOnClickListener(
	new OnClickListener() {
	
	public void onClick(View view)
	{
		if(selectedMonth==12) {
			++selectedYear;
			selectedMonth=1;
		}
		else {
			++selectedMonth;
		}
		calendarTable.clearAnimation();
		containerLayout.clearAnimation();
		calendarTable.startAnimation(slideInFromRight);
		containerLayout.startAnimation(slideInFromRight);
		monthTitle.setText(monthNames[selectedMonth-1] + " " +Integer.toString(selectedYear)); 
		populateMonth(selectedYear, selectedMonth);
	}
	
	}
	);
	// The grid is filled last, as setting the click listeners makes prev and next clickable again.
	populateMonth(this.selectedYear, this.selectedMonth);
	}

	String[] getDisabledDates() {
		return this.disabledDates;
	}

	@Override
	public void doEventAction(int eventId, byte[] newValue) {}
	@Override
	public void doEventAction(int eventId, String[] newValue) {}

	/**
	 * Event 1 sends the component name and the date as DDMMYYYY, event 0 sends the date alone, and
	 * other event ids send nothing; e.g. day 5, month 3 gives "0503" followed by the year.
	 */
	@Override
	public void fireEvent(int event){
		if(this.eventRegistered){
		String monthPre="";
		String dayPre="";
		if(selectedDay<10)dayPre="0";
		if(selectedMonth<10)monthPre="0";
			if(event==1){
				String[] eventValues={
				 componentName,dayPre+selectedDay+monthPre+selectedMonth+selectedYear
				};
				ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(componentName,event,eventValues,false);
				}else if(event==0){
				String[] eventValues={
				dayPre+selectedDay+monthPre+selectedMonth+selectedYear
			   };
				ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(componentName,event,eventValues,false);
		}
		}
	}

	@Override
	public int getAlignType() {
		return alignType;
	}
	@Override
	public int getCacheStatus(){return cacheStatus;}
	@Override
	public int getCompWidth()
	{
		return compWidth;
	}
	@Override
	public int getComponentType() {
		return CustomUI.CALENDAR_UI;
	}
	@Override
	public String[] getDataValue() {
		updateDataValue();
		return dataValues;
	}
	@Override
	public String getNameValue() {
		return this.componentName;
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
	public boolean onTouch(View view, MotionEvent event) {
        
        ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return true;
	}
	@Override
	public void setEventRegistered() {
		this.eventRegistered=true;
	}
	@Override
	public String validateComponent() {
		return null;
	}
	@Override
	public String validateDataOnly() {
		return null;
	}
}
