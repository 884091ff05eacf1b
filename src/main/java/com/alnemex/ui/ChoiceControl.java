package com.alnemex.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

/**
 * Single-choice list (list type 4): one button per item, drawn as a radio button or, in tick mode,
 * with the tick image. Inside the frame list of a custom combo box it shows the combo's entries
 * and hands the choice back to the combo on release.
 */
public class ChoiceControl extends LinearLayout implements View.OnTouchListener, CustomUI {

	byte alignType;
	String styleName = null;
	int compWidth;
	String items[];
	String labelText = null;
	TextView labelView;
	/* Buttons of the items; the view id of each is its item index */
	CompoundButton buttons[];
	int buttonCount;
	boolean checkedStates[];
	int lastCheckedId = -1;
	int selectedIndex = -1;
	CompoundButton.OnCheckedChangeListener changeListener;
	boolean useTickImage = false;
	/* Set for the frame list of a combo box: the choice is committed on release */
	boolean selectOnRelease = false;
	/* Scroll offset of the screen taken when a touch starts, restored after the selection */
	int scrollPosition;
	Context context;
	private ComboBoxUI combo;
	private boolean requireSelection = false;
	private final int cacheStatus;
	String nameValue;
	String sessionKey;
	private final String values[];
	private final String eventValues[];
	private String secondaryValues[];
	private final boolean enabledFlags[];
	private final boolean disabled[];
	private final boolean compactData;
	private final int styleId;
	private boolean eventRegistered;
	public String dataValue[];
	private String pCaCur;

	/**
	 * Items, selection and flags are all set before buildLayout, which reads them.
	 */
	public ChoiceControl(Context context, String[] items, Bitmap[] imageIcons, String[] values, String[] eventValues, boolean visibleFlags[], String labelText, byte alignType, int compWidth, int layoutMode, String[] secondaryValues, boolean[] enabledFlags, boolean[] selectedPCC, boolean[] isDisabled, boolean[] requiredFlags, boolean compactData, boolean useGridLayout, int cacheStatus, String sessionKey, boolean forNumeric, int styleName, String nameValue, boolean useTable, boolean asTick, int styleId, String radioTick) {
		super(context);
		this.context = context;
		this.styleId = styleId;
		this.styleName = styleName + "";
		this.setOrientation(LinearLayout.VERTICAL);
		this.setClickable(true);
		this.setOnTouchListener(this);
		// compWidth arrives as a percentage of screen width and is stored in pixels.
		this.compWidth = (ScreenManager.screenWidth * compWidth) / 100;
		this.labelText = labelText;
		this.values = values;
		this.eventValues = eventValues;
		this.secondaryValues = secondaryValues;
		this.enabledFlags = enabledFlags;
		this.disabled = isDisabled;
		this.compactData = compactData;
		this.cacheStatus = cacheStatus;
		this.sessionKey = sessionKey;
		this.nameValue = nameValue;
		// Either the tick attribute or a style asking for radio as tick switches to tick images.
		this.useTickImage = asTick || "1".equals(radioTick);
		this.items = items;
		// The first preselected item is the selection.
		for (int i = 0; selectedPCC != null && i < selectedPCC.length; i++) {
			if (selectedPCC[i]) {
				selectedIndex = i;
				break;
			}
		}
		ComboBoxUI caller = ScreenManager.cvscreenManagerAppInterface.callerCombo;
		// The frame list of a combo box is being built while the caller has no list yet: its
		// entries replace the items, and a combo in its default state marks none of them.
		if (caller != null && caller.comboList == null) {
			this.combo = caller;
			this.items = caller.dataValues;
			this.secondaryValues = caller.secondaryValues;
			// -1 when the combo is still in its default state.
			this.selectedIndex = caller.isDefaultState ? -1 : caller.selectedIndex;
			this.selectOnRelease = true;
		} else {
			try {
				// A cached cursor replaces the preselection; CACHE_DATA_MEMORY reads the session,
				// CACHE_DATA_RMS and CACHE_DATA_RMSMEM stored data.
				if (this.cacheStatus == CACHE_DATA_MEMORY) {
					// The cache key is "<screen id>-<name>_pCaCur", e.g. "51-city_pCaCur".
					this.pCaCur = (String) MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + "-" + nameValue + "_" + "pCaCur");
				} else if (this.cacheStatus == CACHE_DATA_RMS || this.cacheStatus == CACHE_DATA_RMSMEM) {
					this.pCaCur = MClientUtils.getDataFromRMS(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + "-" + nameValue + "_" + "pCaCur");
				}
				if (this.pCaCur != null && this.pCaCur.length() > 0) {
					// A non-numeric cursor throws and keeps the preselection. An out-of-range
					// index is reset to -1 in buildLayout.
					this.selectedIndex = Integer.parseInt(this.pCaCur);
				}
			} catch (Exception ex) {
			}
		}
		// A combo with no data values gives null items; the empty array lets buildLayout build
		// just the label.
		if (this.items == null) {
			this.items = new String[0];
		}
		buildLayout();
	}

	/**
	 * Builds the optional label, then one button per item with ids 0 to n-1.
	 */
	public void buildLayout() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (this.labelText != null) {
			labelView = new TextView(context);
			labelView.setText(labelText);
			labelView.setTextColor(Styles.getLabelTextColor(styleName, this.styleId + ""));
			labelView.setTextSize(Styles.getLabelTextSize(styleName, this.styleId + ""));
			if (ScreenManager.isRightAlign) {
				labelView.setGravity(Gravity.RIGHT);
			}
			this.addView(labelView, params);
		}
		buttonCount = items.length;
		checkedStates = new boolean[buttonCount];
		buttons = new CompoundButton[buttonCount];
		// Both listeners keep checkedStates; the tick look uses the check box variant.
		if (useTickImage) {
			changeListener = new CheckboxSelectionListener(this);
		} else {
			changeListener = new CheckedChangeHandler(this);
		}
		TouchSelectHandler touchHandler = new TouchSelectHandler(this);
		int textSize = Styles.getTextSize(styleName, this.styleId + "");
		int textColor = Styles.getTextColor(styleName, this.styleId + "");
		for (int i = 0; i < buttonCount; i++) {
			// Every item is a RadioButton, even in tick mode; only its drawable differs.
			buttons[i] = new RadioButton(context);
			buttons[i].setId(i);
			String text = items[i];
			// A secondary value is shown on a second line under the item text.
			if (secondaryValues != null && i < secondaryValues.length && secondaryValues[i] != null) {
				text = text + "\n" + secondaryValues[i];
			}
			buttons[i].setText(text);
			buttons[i].setWidth(this.compWidth);
			buttons[i].setTextSize(textSize);
			buttons[i].setTextColor(textColor);
			buttons[i].setTypeface(Styles.getTextStyle(styleName, this.styleId + ""));
			if (ScreenManager.isRightAlign) {
				buttons[i].setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
			boolean checked = (i == selectedIndex);
			buttons[i].setChecked(checked);
			checkedStates[i] = checked;
			if (useTickImage) {
				buttons[i].setButtonDrawable(ImageManager.getAdjImage(context, checked ? "tick" : "dummy"));
			} else {
				buttons[i].setButtonDrawable(checked ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
			}
			// When both arrays cover an index, enabledFlags wins over disabled.
			if (enabledFlags != null && i < enabledFlags.length) {
				buttons[i].setEnabled(enabledFlags[i]);
			} else if (disabled != null && i < disabled.length) {
				buttons[i].setEnabled(!disabled[i]);
			}
			// The listeners are set after the initial check so building fires no event.
			buttons[i].setOnCheckedChangeListener(changeListener);
			buttons[i].setOnTouchListener(touchHandler);
			this.addView(buttons[i], params);
		}
		// A selection outside the items becomes -1, so refreshValues and fireEvent never index
		// past items.
		if (selectedIndex >= 0 && selectedIndex < buttonCount) {
			lastCheckedId = selectedIndex;
		} else {
			selectedIndex = -1;
		}
	}

	/**
	 * Hands the chosen entry back to the combo box and closes its frame list, as the back key
	 * does.
	 */
	void commitSelection() {
		// Does nothing outside a combo frame list or while no entry is chosen.
		if (combo != null && selectedIndex >= 0) {
			combo.setSelectedIndex(selectedIndex);
			ScreenManagerAppInterface.vscreenPrimManager.removeFrameLayout(ScreenManager.cvscreenManagerAppInterface.viewToRemove);
			// callerCombo is cleared so the next ChoiceControl is not taken for this combo's frame
			// list.
			ScreenManager.cvscreenManagerAppInterface.callerCombo = null;
			ScreenManagerAppInterface.isFramePop = false;
		}
	}

	public void setRequired(boolean required) {
		this.requireSelection = required;
	}

	/**
	 * Rebuilds dataValue and the cursor from the selection. Compact form sends the selected value
	 * (or item text); full form sends index, item text and, when values exist, the value.
	 */
	private void refreshValues() {
		boolean none = selectedIndex < 0;
		// With no selection the text is empty and no index is read.
		String text = none ? "" : items[selectedIndex];
		if (ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational) {
			text = StringVector.convertStringToUnicode(text);
		}
		if (this.compactData) {
			dataValue = new String[1];
			if (none) {
				dataValue[0] = "";
			} else if (values != null) {
				// values is indexed like items. For "Paris" at index 2 with value "PAR", compact
				// form sends {"PAR"} and full form sends {"2", "Paris", "PAR"}.
				dataValue[0] = values[selectedIndex];
			} else {
				dataValue[0] = text;
			}
		} else {
			dataValue = new String[values != null ? 3 : 2];
			dataValue[0] = none ? "" : Integer.toString(selectedIndex);
			dataValue[1] = text;
			if (values != null) {
				dataValue[2] = none ? "" : values[selectedIndex];
			}
		}
		// The cursor is "" when nothing is selected.
		pCaCur = none ? "" : Integer.toString(selectedIndex);
	}

	@Override
	public void doEventAction(int eventId, byte[] eventData) {
	}

	@Override
	public void doEventAction(int eventId, String[] eventData) {
	}

	/**
	 * Event 1 with a session key and values sends the key and the selected value; other events
	 * send the selected event value. Nothing fires until setEventRegistered has been called or
	 * while nothing is selected.
	 */
	@Override
	public void fireEvent(int evIndex) {
		if (!this.eventRegistered || selectedIndex < 0) {
			return;
		}
		if (this.sessionKey != null && this.values != null && evIndex == 1) {
			// values and eventValues are indexed by the selected item, like items.
			String data[] = {this.sessionKey, this.values[selectedIndex]};
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.nameValue, evIndex, data, false);
		} else if (this.eventValues != null) {
			String data[] = {this.eventValues[selectedIndex]};
			ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(this.nameValue, evIndex, data, false);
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
		return RADIO_LIST_UI;
	}

	@Override
	public String[] getDataValue() {
		// Rebuilt on every call, so it always reflects the current selection.
		refreshValues();
		return dataValue;
	}

	@Override
	public String getNameValue() {
		return this.nameValue;
	}

	@Override
	public String getPCacheCursor() {
		return this.pCaCur;
	}

	@Override
	public String getSendLength() {
		return null;
	}

	/**
	 * Takes the screen's scroll offset when a touch starts and restores it after the release,
	 * since a button taking focus can scroll the screen.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		if (ScreenManagerAppInterface.vscreenPrimManager.scrollView != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				scrollPosition = ScreenManagerAppInterface.vscreenPrimManager.scrollView.getScrollY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Posted so the restore runs after any scroll caused by the focus change of this
				// release.
				post(new ScrollRestoreRunnable(this));
			}
		}
		// Returning false lets the buttons still receive the touch.
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch restarts the inactivity timer; returning false leaves the event to the
		// click handling.
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		return false;
	}

	@Override
	public void setEventRegistered() {
		this.eventRegistered = true;
	}

	/**
	 * Returns the screen id joined with the name when a selection is required and none is made.
	 */
	@Override
	public String validateComponent() {
		if (requireSelection && selectedIndex < 0) {
			// Screen 51 with name "city" gives "51city", with no separator.
			return Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + this.nameValue;
		}
		return null;
	}

	@Override
	public String validateDataOnly() {
		return null;
	}
}
