package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;

/**
 * A button drawn as underlined link text. Its click is handled by LinkButtonClickListener (url, then
 * action) and its touch by HighlightTouchListener (pressed and normal look).
 */
public class LinkButtonUI extends Button implements CustomUI {

	public byte alignment;
	Context context;
	String label;
	String url;
	String action;
	boolean keepRawUrl;
	boolean exitOnClick;
	boolean eventFlag;
	boolean validateAction;
	/** The number plain "usrcall" dials; the "usrcall*N" and "usrcall_N" forms replace it. */
	String callNumber;
	/** The number of the call confirmation popup. */
	String dialNumber;
	String phoneNumber;
	/** Backgrounds as Styles gives them: an "img" resource name, "-1" or RRGGBB. */
	String normalBackground;
	String pressedBackground;
	/** Text colours as RRGGBB. */
	String normalTextColor;
	String pressedTextColor;
	private final String value;
	private final String nameValue;
	private String[] dataValue;
	private int compWidth;
	private boolean eventRegistered;

	/**
	 * value also seeds callNumber and phoneNumber. A heightPercentage of 0 sets no minimum height,
	 * and widthPercentage is capped at 92.
	 */
	public LinkButtonUI(Context context, String label, String url, boolean exitOnClick, boolean keepRawUrl,
			int widthPercentage, int heightPercentage, int styleKey, String action, String value, boolean vw,
			boolean eventFlag, boolean validateAction, String nameValue, int childStyleId) {
		super(context);
		this.context = context;
		this.label = label;
		this.url = url;
		this.exitOnClick = exitOnClick;
		this.keepRawUrl = keepRawUrl;
		this.action = action;
		this.value = value;
		this.callNumber = value;
		this.phoneNumber = value;
		this.eventFlag = eventFlag;
		this.validateAction = validateAction;
		this.nameValue = nameValue;
		try {
			String styleName = "" + styleKey;
			String childStyle = "" + childStyleId;
			// As for ButtonUI, the width is capped at 92 percent of the screen.
			int width = widthPercentage;
			if (width > 92) {
				width = 92;
			}
			// Example: 50 percent of a 720 pixel wide screen gives a minimum width of 360.
			compWidth = (width * ScreenManager.screenWidth) / 100;
			setMinimumWidth(compWidth);
			if (heightPercentage != 0) {
				setMinimumHeight((heightPercentage * ScreenManager.screenHeight) / 100);
			}
			normalBackground = Styles.getBackgroundColor(styleName, childStyle);
			pressedBackground = Styles.getFocusedBackgroundColor(styleName, childStyle);
			// Without a focused colour the pressed link keeps the normal background.
			if (pressedBackground == null || pressedBackground.equals("-1")) {
				pressedBackground = normalBackground;
			}
			// The mask drops the alpha byte and "%06X" pads to six hex digits. Example: 0xFF0000FF
			// gives "0000FF", which the font tag below turns into "#0000FF".
			normalTextColor = String.format("%06X", 0xFFFFFF & Styles.getTextColor(styleName, childStyle));
			pressedTextColor = String.format("%06X", 0xFFFFFF & Styles.getFocusTextColor(styleName, childStyle));
			setTextSize(Styles.getTextSize(styleName, childStyle));
			setTypeface(Styles.getTextStyle(styleName, childStyle));
			setGravity(Gravity.CENTER);
			if (normalBackground == null) {
				setBackgroundColor(Color.TRANSPARENT);
			} else if (normalBackground.startsWith("img")) {
				int imgID = ScreenManager.cvscreenManagerAppInterface.getResourceID(normalBackground);
				// A missing resource (-1) becomes 0, which leaves the button with no background.
				setBackgroundResource(imgID != -1 ? imgID : 0);
			} else if (!normalBackground.equals("-1")) {
				// Each pair of hex digits is one channel. Example: "1A2B3C" gives rgb(26, 43, 60).
				// "-1" keeps the Button's default background.
				setBackgroundColor(Color.rgb(Integer.parseInt(normalBackground.substring(0, 2), 16),
						Integer.parseInt(normalBackground.substring(2, 4), 16),
						Integer.parseInt(normalBackground.substring(4), 16)));
			}
		} catch (Exception e) {

		}
		// The colour lives in the font tag rather than in setTextColor. label goes into the HTML
		// as it is, so any markup it holds is rendered.
		setText(Html.fromHtml("<center><u><font color=\"#" + normalTextColor + "\">" + label + "</font></u></center>"));
		setOnClickListener(new LinkButtonClickListener(this));
		setOnTouchListener(new HighlightTouchListener(this));
	}

	/**
	 * Keeps the link's value as its data, so it is sent with the action that follows.
	 */
	void prepareForEvent() {
		// The array is made once and then reused. Each call overwrites its one slot with value,
		// which may be null.
		if (dataValue == null) {
			dataValue = new String[1];
		}
		dataValue[0] = value;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	/**
	 * Not ButtonUI's 6: the popup builder casts every component of type 6 to ButtonUI.
	 */
	@Override
	public int getComponentType() {
		return -1;
	}

	@Override
	public String getNameValue() {
		return nameValue;
	}

	@Override
	public String[] getDataValue() {
		return dataValue;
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
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getCacheStatus() {
		return CACHE_DATA_NONE;
	}

	@Override
	public void doEventAction(int eventClassIndex, byte[] imageData) {
	}

	@Override
	public void doEventAction(int eventClassIndex, String[] data) {
	}

	@Override
	public void fireEvent(int eventType) {
		// This does nothing until setEventRegistered has run. A null value sends a null array
		// rather than an array holding null.
		if (eventRegistered) {
			String[] values = null;
			if (value != null) {
				values = new String[1];
				values[0] = value;
			}
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(nameValue, eventType, values, false);
		}
	}

	@Override
	public int getAlignType() {
		return alignment;
	}

	@Override
	public void setEventRegistered() {
		eventRegistered = true;
	}

	@Override
	public String validateComponent() {
		return null;
	}
}
