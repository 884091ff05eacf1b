/*
 * Creates a blank view whose minimum size comes from screen percentages and that reports itself as
 * a spacer component with no value, no validation and no events.
 */
package com.alnemex.ui;

import android.content.Context;
import android.view.View;

/**
 * The spacer: an empty component that only takes room on the screen. widthPercent and heightPercent
 * are its width and height in percent of the screen.
 */
public class LabelComponent extends View implements CustomUI {

	private final String name;
	private final int compWidth;
	private boolean eventRegistered;

	public LabelComponent(Context context, int widthPercent, int heightPercent, String name) {
		super(context);
		this.name = name;
		// For example, 25 percent of a 480 pixel wide screen gives 120 pixels; getCompWidth
		// reports this value.
		compWidth = (widthPercent * ScreenManager.screenWidth) / 100;
		setMinimumWidth(compWidth);
		// The height is only set as a minimum and is not stored.
		setMinimumHeight((heightPercent * ScreenManager.screenHeight) / 100);
	}

	@Override
	public String validateDataOnly() {
		return null;
	}

	@Override
	public int getComponentType() {
		return CustomUI.SPACE_UI;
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
		// There is no alignment field, so this always returns 0.
		return 0;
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
