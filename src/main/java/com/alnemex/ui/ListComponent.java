package com.alnemex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Ticker: one line of text that scrolls sideways without end, with an optional prompt before it.
 * The text is the answer followed by every list item whose flag is not false.
 */
public class ListComponent extends LinearLayout implements View.OnTouchListener, CustomUI {

	/** Key of the ticker built last; the screen builder rebuilds only when it changes. */
	public static String previousKey = null;

	public byte alignment;
	Context context;
	String nameValue;
	String styleName;
	int styleId;
	int compWidth;
	TextView promptView;
	TextView tickerView;
	private boolean eventRegistered;

	/**
	 * width is a percentage of the screen width (0 or above 92 means 92). With oneTier the prompt
	 * stands on the ticker's line, otherwise above it.
	 */
	public ListComponent(Context context, String answer, String key, String prompt, int width, String[] list,
			boolean[] flags, boolean oneTier, int styleKey, String name, int childStyleId) {
		super(context);
		this.context = context;
		this.nameValue = name;
		this.styleName = "" + styleKey;
		this.styleId = childStyleId;
		setClickable(true);
		setOnTouchListener(this);
		setOrientation(oneTier ? HORIZONTAL : VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		if (width == 0 || width > 92)
			width = 92;
		// Example: width 50 on a 480 pixel wide screen gives 240.
		compWidth = ScreenManager.screenWidth * width / 100;

		if (prompt != null) {
			promptView = new TextView(context);
			promptView.setText(prompt);
			promptView.setTextColor(Styles.getLabelTextColor(styleName, styleId + ""));
			promptView.setTextSize(Styles.getLabelTextSize(styleName, styleId + ""));
			promptView.setTypeface(Styles.getTypefaceLabelTextStyle(styleName, styleId + ""));
			// The right padding of 2 percent of the screen width keeps the prompt apart from the
			// ticker.
			promptView.setPadding(0, 0, ScreenManager.screenWidth * 2 / 100, 0);
			addView(promptView);
		}

		StringBuffer text = new StringBuffer();
		if (answer != null)
			text.append(answer);
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				// Only an explicit false hides an item. With null flags, or flags shorter than
				// list, items past the end of flags are shown.
				if (flags != null && flags.length > i && !flags[i])
					continue;
				// Entries are joined by five spaces, with none before the first. Example: answer
				// "A" and list {"B", "C"} give "A     B     C".
				if (text.length() > 0)
					text.append("     ");
				text.append(list[i]);
			}
		}

		tickerView = new TextView(context);
		tickerView.setText(text.toString());
		tickerView.setTextColor(Styles.getTextColor(styleName, styleId + ""));
		tickerView.setTextSize(Styles.getTextSize(styleName, styleId + ""));
		tickerView.setTypeface(Styles.getTextStyle(styleName, styleId + ""));
		// A marquee runs only on a single line that is selected.
		tickerView.setSingleLine(true);
		tickerView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 makes the marquee repeat forever.
		tickerView.setMarqueeRepeatLimit(-1);
		tickerView.setHorizontallyScrolling(true);
		tickerView.setSelected(true);
		if (ScreenManager.isRightAlign)
			tickerView.setGravity(Gravity.RIGHT);
		// On one tier beside a prompt, width 0 with weight 1 lets the ticker fill what the prompt
		// leaves. Otherwise it takes compWidth.
		addView(tickerView, new LinearLayout.LayoutParams(oneTier && promptView != null ? 0 : compWidth,
				LayoutParams.WRAP_CONTENT, 1));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch restarts the timeout timer. Returning false lets normal click handling go on.
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}

	@Override
	public int getComponentType() {
		return CustomUI.TICKER_UI;
	}

	/** The ticker only shows text, so it sends no value. */
	@Override
	public String[] getDataValue() {
		return null;
	}

	@Override
	public String getNameValue() {
		return nameValue;
	}

	@Override
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getAlignType() {
		return alignment;
	}

	@Override
	public int getCacheStatus() {
		return CACHE_DATA_NONE;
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
	public void doEventAction(int eventId, byte[] eventData) {
	}

	@Override
	public void doEventAction(int eventId, String[] eventData) {
	}

	@Override
	public void fireEvent(int eventType) {
	}

	@Override
	public void setEventRegistered() {
		eventRegistered = true;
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
