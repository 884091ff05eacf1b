package com.alnemex.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

/**
 * Text input: an optional label beside or above an EditText. The text is the component's value;
 * input is limited by a pattern and a maximum length, and the keyboard's search or enter key can
 * fire the field's action.
 */
public class EditFieldHolder extends LinearLayout implements View.OnTouchListener, CustomUI
{
	/**
	 * EditText that can tell whether it holds text; password fields use it and clear on touch.
	 */
	static class ClearEditText extends EditText
	{
		ClearEditText(Context context)
		{
			super(context);
		}

		boolean hasText()
		{
			return length() > 0;
		}
	}

	public byte alignment;
	/* Name under which the length of the value is kept in the session */
	String extraText;
	/* Set when the value is not sent with the screen */
	boolean dnFlag;
	EditText editText;
	ClearEditText clearEditText;
	TextView labelView;
	TextWatcher textWatcher;
	/* Gravity mode 1 centres the empty field and its hint */
	int gravityMode;
	boolean centered;
	/* Actions fired by the keyboard's search or enter key, and their refresh flag */
	String[] eventNames;
	boolean eventTag;
	String regex;
	int maxLength;
	String fieldName;
	Context context;
	private final int compWidth;
	private final int cacheStatus;
	private final boolean required;
	private final int minLength;
	private final String styleName;
	private final int styleId;
	private boolean eventRegistered;

	public EditFieldHolder(Context context, String text, String label, int width, int inputType, int cacheStatus, boolean required, int minLength, int maxLength, int tdp, byte passwordFlag, byte labelPlacement, byte labelWidthPercent, int styleKey, String name, String hint, int height, int actionType, String action, int actionTag, int styleId, boolean readOnly, int gravityMode)
	{
		super(context);
		this.context = context;
		this.fieldName = name;
		this.styleName = "" + styleKey;
		this.styleId = styleId;
		this.cacheStatus = cacheStatus;
		this.required = required;
		this.minLength = minLength;
		this.gravityMode = gravityMode;
		// No length given means no limit.
		this.maxLength = maxLength > 0 ? maxLength : Integer.MAX_VALUE;
		this.eventNames = MClientUtils.parseStringToArray(action);
		this.eventTag = actionTag == 1;
		// The style's text alignment ("txal") of 1 centres the text, as label alignment 1 centres
		// the label.
		this.centered = "1".equals(Styles.getTableTextAlignment(styleName, styleId + ""));
		setClickable(true);
		setOnTouchListener(this);
		// Width is a percentage of screen width; 0 or anything above 92 becomes 92.
		if (width == 0 || width > 92)
		{
			width = 92;
		}
		// 480 px at width 50 gives 240 px; 0 or anything above 92 gives 441 px.
		compWidth = ScreenManager.screenWidth * width / 100;
		try
		{
			// A cached value replaces the initial text: CACHE_DATA_MEMORY reads the session under
			// the screen id, CACHE_DATA_RMS and CACHE_DATA_RMSMEM stored data,
			// CACHE_ONLY_DATA_MEMORY the session under the name alone.
			String cached = null;
			if (cacheStatus == CACHE_DATA_MEMORY)
			{
				// Key is screen id, "-" and name, e.g. "12-city". It has no "_pCaCur" suffix,
				// because this field keeps no cursor.
				cached = (String) MClientUtils.getSessionData(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId + "-" + name);
			}
			else if (cacheStatus == CACHE_DATA_RMS || cacheStatus == CACHE_DATA_RMSMEM)
			{
				cached = MClientUtils.getDataFromRMS(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId + "-" + name);
			}
			else if (cacheStatus == CACHE_ONLY_DATA_MEMORY)
			{
				cached = (String) MClientUtils.getSessionData(name);
			}
			if (cached != null)
			{
				// The cache holds the value as sent, in unicode form when international.
				if (ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational)
				{
					cached = StringVector.convertUnicodeToString(cached);
				}
				text = cached;
			}
		}
		catch (Exception ex)
		{
			// keep the initial text
		}
		if (passwordFlag == 1)
		{
			clearEditText = new ClearEditText(context);
			editText = clearEditText;
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			editText.setOnTouchListener(new ClearTextOnTouchListener(this));
		}
		else
		{
			editText = new EditText(context);
			editText.setOnTouchListener(this);
		}
		editText.setSingleLine(true);
		// Type 1 takes digits only; any other type takes any text.
		if (inputType == 1)
		{
			// "*" lets the empty text match as well.
			regex = "[0-9]*";
			// A numeric password keeps the number keyboard and still hides the digits.
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | (passwordFlag == 1 ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
		}
		else
		{
			regex = ".*";
		}
		if (hint != null)
		{
			editText.setHint(hint);
		}
		if (text != null)
		{
			editText.setText(text);
		}
		// The filter is set after the initial text, so that text is kept as given.
		editText.setFilters(new InputFilter[] {new RegexInputFilter(this)});
		if (height > 0)
		{
			// Percent of screen height: 800 px at 10 gives 80 px. 0 keeps the default height.
			editText.setHeight(ScreenManager.screenHeight * height / 100);
		}
		editText.setTextColor(Styles.getTextColor(styleName, styleId + ""));
		editText.setTextSize(Styles.getTextSize(styleName, styleId + ""));
		editText.setTypeface(Styles.getTextStyle(styleName, styleId + ""));
		// In mode 1 the field is centred while empty or when the style centres text. Otherwise it
		// follows the reading direction.
		if (gravityMode == 1 && (text == null || text.length() == 0 || centered))
		{
			editText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		}
		else if (ScreenManager.isRightAlign)
		{
			editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}
		else
		{
			editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		if (readOnly)
		{
			// Without a key listener, typing changes nothing. Together with no focus and no
			// cursor, the text stays as given.
			editText.setKeyListener(null);
			editText.setCursorVisible(false);
			editText.setFocusable(false);
			editText.setOnLongClickListener(new LongClickConsumer(this));
		}
		else if (passwordFlag == 1)
		{
			editText.setOnLongClickListener(new LongClickBlocker(this));
		}
		else if (inputType == 1)
		{
			editText.setOnLongClickListener(new LongClickSuppressor(this));
		}
		if (eventNames != null)
		{
			// Only type 1 turns the enter key into search. The listener is attached whenever
			// actions exist.
			if (actionType == 1)
			{
				editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			}
			editText.setOnEditorActionListener(new EditorActionHandler(this));
		}
		editText.setOnFocusChangeListener(new TextFocusListener(this));
		textWatcher = new GravityTextWatcher(this);
		// The watcher is added after the initial text is in place, so setting it fires no event.
		editText.post(new TextWatcherRegistrar(this));
		buildLayout(label, labelPlacement, labelWidthPercent);
	}

	/**
	 * Places the label beside the field (placement 1) or above it; a label alignment from the
	 * style overrides the placement.
	 */
	private void buildLayout(String label, byte labelPlacement, byte labelWidthPercent)
	{
		// Style label alignment 0 forces the label beside the field and 1 above it. Any other
		// value keeps the placement argument.
		boolean inline = labelPlacement == 1;
		int labelAlignment = Styles.GetLabelAlignment(styleName, styleId + "");
		if (labelAlignment == 0)
		{
			inline = true;
		}
		else if (labelAlignment == 1)
		{
			inline = false;
		}
		int inputWidth = compWidth;
		if (label != null)
		{
			labelView = new TextView(context);
			labelView.setText(label);
			labelView.setTextColor(Styles.getLabelTextColor(styleName, styleId + ""));
			labelView.setTextSize(Styles.getLabelTextSize(styleName, styleId + ""));
			if (inline)
			{
				// Style width first, then the percentage argument, then half the component.
				int labelWidth = Styles.getLabelWidth(styleName, styleId + "");
				if (labelWidth == 0)
				{
					// 480 px at 30 percent gives 144 px.
					labelWidth = ScreenManager.screenWidth * labelWidthPercent / 100;
				}
				if (labelWidth == 0)
				{
					labelWidth = compWidth / 2;
				}
				labelView.setWidth(labelWidth);
				labelView.setGravity(Gravity.CENTER_VERTICAL);
				// The field gets what the label leaves: 441 - 144 = 297 px.
				inputWidth = compWidth - labelWidth;
			}
			else
			{
				labelView.setWidth(compWidth);
			}
			if (ScreenManager.isRightAlign)
			{
				labelView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		}
		setOrientation(inline ? HORIZONTAL : VERTICAL);
		editText.setWidth(inputWidth);
		// Field added before label so that in right-to-left layouts the label ends up on the
		// right.
		if (labelView != null && inline && ScreenManager.isRightAlign)
		{
			addView(editText);
			addView(labelView);
		}
		else
		{
			if (labelView != null)
			{
				addView(labelView);
			}
			addView(editText);
		}
	}

	/**
	 * Focuses the field and shows the keyboard; run shortly after the screen is shown.
	 */
	public void refresh()
	{
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Detaches the field before the next screen: no more change events, keyboard hidden.
	 */
	public void dispose()
	{
		// After removal, edits made while the screen closes fire no change events.
		editText.removeTextChangedListener(textWatcher);
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void doEventAction(int ev_action, String[] list)
	{
	}

	public void doEventAction(int ev_action, byte[] buffer)
	{
	}

	/**
	 * Sends the current text with the event; nothing fires until setEventRegistered has been
	 * called.
	 */
	public void fireEvent(int eventType)
	{
		if (this.eventRegistered)
		{
			String[] arg = {editText.getText().toString()};
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(fieldName, eventType, arg, false);
		}
	}

	public int getAlignType()
	{
		return alignment;
	}

	public int getCacheStatus()
	{
		return cacheStatus;
	}

	public int getCompWidth()
	{
		return compWidth;
	}

	/**
	 * TableGridLayout treats type 23 as a text input.
	 */
	public int getComponentType()
	{
		return 23;
	}

	public String[] getDataValue()
	{
		// A field with dnFlag set adds nothing to the data sent.
		if (dnFlag)
		{
			return null;
		}
		String value = editText.getText().toString();
		if (ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational)
		{
			// Mirrors the conversion applied when the cached value is read.
			value = StringVector.convertStringToUnicode(value);
		}
		return new String[] {value};
	}

	public String getNameValue()
	{
		return fieldName;
	}

	public String getPCacheCursor()
	{
		return null;
	}

	public String getSendLength()
	{
		// The session name for the value's length, not a length itself. Null when none is set.
		return extraText;
	}

	/**
	 * Every touch restarts the screen timeout and is reported to the app; returning false lets
	 * the field handle it.
	 */
	public boolean onTouch(View v, MotionEvent event)
	{
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		ScreenManager.cvscreenManagerAppInterface.textInputOnTouch(fieldName);
		// False, so the field still receives the touch for focus and cursor.
		return false;
	}

	public void setEventRegistered()
	{
		this.eventRegistered = true;
	}

	/**
	 * Returns the screen id joined with the name when a required field is empty or the text is
	 * shorter than the minimum length; otherwise null.
	 */
	public String validateComponent()
	{
		String value = editText.getText().toString();
		// An empty optional field passes even with a minimum length. With minLength 4, "abc" fails
		// and "" passes unless required.
		if ((required && value.length() == 0) || (value.length() > 0 && value.length() < minLength))
		{
			// Screen 12 and name "pin" give "12pin", with no separator.
			return Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + fieldName;
		}
		return null;
	}

	public String validateDataOnly()
	{
		return validateComponent();
	}
}
