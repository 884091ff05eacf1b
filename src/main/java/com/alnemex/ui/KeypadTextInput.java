/*
 * Builds a styled text view sized from screen percentages and reports it to the screen as a
 * text-box component that has no data, no validation and no events.
 */
package com.alnemex.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The read-only text label ("tb"). Its text is only shown, never sent with the screen values.
 */
public class KeypadTextInput extends TextView implements CustomUI {

	/**
	 * Keeps the text passed to the constructor, which may be null.
	 */
	public String text;
	public byte alignment;
	private final String name;
	private final String styleName;
	private final int childStyleId;
	/**
	 * Stays 0 when width is 0 or below, so getCompWidth then reports 0.
	 */
	private int compWidth;
	private boolean eventRegistered;

	/**
	 * width and height are percentages of the screen, 0 leaves the size to the text. textAlign 1
	 * puts the text on the right and 2 in the centre, like the component alignment codes.
	 */
	public KeypadTextInput(Context context, String text, boolean fht, int width, int height, int textType,
			boolean et, boolean ct, boolean ht, boolean uw, int styleKey, String name,
			int rowIndex, int textAlign, int childStyleId) {
		super(context);
		this.text = text;
		this.name = name;
		this.styleName = "" + styleKey;
		this.childStyleId = childStyleId;
		// Any exception from sizing or the style lookups is caught and ignored, so the view keeps
		// whatever was set before it.
		try {
			if (width > 0) {
				// Multiplying before dividing keeps the precision; for example, 50 percent of a
				// 480 pixel wide screen gives 240 pixels.
				compWidth = (width * ScreenManager.screenWidth) / 100;
				setWidth(compWidth);
			}
			if (height > 0) {
				// Only a minimum height is set, so longer text can still make the view taller.
				setMinimumHeight((height * ScreenManager.screenHeight) / 100);
			}
			// Any other textAlign value leaves the default gravity of the TextView.
			if (textAlign == 1) {
				setGravity(Gravity.RIGHT);
			} else if (textAlign == 2) {
				setGravity(Gravity.CENTER_HORIZONTAL);
			}
			// Styles are looked up by the style key and the child style id, both as strings.
			setTextColor(Styles.getTextColor(styleName, this.childStyleId + ""));
			setTextSize(Styles.getTextSize(styleName, this.childStyleId + ""));
			setTypeface(Styles.getTextStyle(styleName, this.childStyleId + ""));
			// With null text the view stays empty.
			if (text != null) {
				setText(text);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	@Override
	public int getComponentType() {
		return CustomUI.TEXT_BOX_UI;
	}

	@Override
	public String getNameValue() {
		return name;
	}

	@Override
	public String[] getDataValue() {
		return null;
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
	}

	@Override
	public int getAlignType() {
		// Returns the public alignment byte, which the caller sets after construction and which is
		// 0 until then.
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
