package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnemex.util.ImageManager;
import com.alnemex.util.MClientUtils;
import com.alnemex.util.StringVector;

/**
 * Combo box: shows the selected entry (or the default text while nothing is chosen) next to a
 * drop-down arrow. Touching it opens the entry list, either as a popup of GridCellLayout rows or,
 * for custom combo boxes, as the frame list screen 891 built by createFrameLayoutCombo.
 */
public class ComboBoxUI extends LinearLayout implements View.OnClickListener, CustomUI
{
	public byte alignment;
	/* Custom combo boxes open the frame list instead of the popup */
	boolean useFrameCombo;
	/* Selected Index of the field, -1 while in the default state */
	int selectedIndex = 0;
	/* Entry texts and the optional second column shown in each row */
	String[] dataValues;
	String[] secondaryValues;
	private final String[] codes;
	private final String[] tertiaryValues;
	private final String[] eventValues;
	String styleKey;
	int styleId;
	boolean wrapText;
	/* Frame list and its navigation bar, built once by createFrameLayoutCombo */
	LinearLayout comboList;
	TableGridLayout comboNavBar;
	/* Nothing selected yet: the default text is shown and no list entry is marked */
	boolean isDefaultState;
	String title;
	boolean titleEnabled;
	String defaultTitle;
	private final String label;
	private final int cacheStatus;
	private final int compWidth;
	private final boolean useCodes;
	final String sessionKey;
	private final String name;
	private String pCacheCursor;
	private String[] sendValues;
	private boolean eventRegistered;
	Context context;
	TextView labelView;
	LinearLayout valueRow;
	ImageView arrowView;

	/**
	 * Same argument list as SpinnerView, with the custom combo flag after the name and the default
	 * text at the end.
	 */
	public ComboBoxUI(Context context, String[] values, String[] codes, String[] tertiaryList, String[] secondaryValues, boolean[] isAdj, String[] eventValues, int width, String label, byte labelAlign, byte labelWidth, int cacheStatus, byte selectionType, boolean useCodes, boolean isAttachedToMenu, byte pageId, boolean focus, String sessionKey, int styleName, int parentId, String name, boolean isCustomCombobox, String selectedText, int styleId, String toolTip)
	{
		super(context);
		this.context = context;
		this.styleId = styleId;
		this.styleKey = "" + styleName;
		this.name = name;
		this.dataValues = values;
		this.secondaryValues = secondaryValues;
		this.codes = codes;
		this.tertiaryValues = tertiaryList;
		this.eventValues = eventValues;
		this.label = label;
		this.cacheStatus = cacheStatus;
		this.useCodes = useCodes;
		this.sessionKey = sessionKey;
		this.useFrameCombo = isCustomCombobox;
		this.title = label;
		this.defaultTitle = toolTip;
		this.titleEnabled = isCustomCombobox;
		this.wrapText = Styles.getTextLineBreakStyle(styleKey, styleId + "") == 1;
		setOrientation(VERTICAL);
		// Width is a percentage of screen width capped at 92; 0 also means 92.
		if (width == 0 || width > 92)
		{
			width = 92;
		}
		// Percent of screen width, truncated: a 480 px screen at width 50 gives 240 px, and at
		// width 0 it gives 480 * 92 / 100 = 441 px.
		compWidth = ScreenManager.screenWidth * width / 100;
		boolean preset = false;
		if (selectedText != null)
		{
			// selectedText holds the index as a decimal string. A cached cursor read below
			// replaces it.
			this.selectedIndex = Integer.parseInt(selectedText);
			preset = true;
		}
		/* Restore the selection from the cache */
		try
		{
			if (this.cacheStatus == CACHE_DATA_MEMORY)
			{
				// Key is screen id, "-", name and "_pCaCur", e.g. "12-city_pCaCur". It holds the
				// index string that refreshDataValue puts in pCacheCursor.
				pCacheCursor = (String) MClientUtils.getSessionData(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + "-" + name + "_pCaCur");
			}
			else if (this.cacheStatus == CACHE_DATA_RMS || this.cacheStatus == CACHE_DATA_RMSMEM)
			{
				pCacheCursor = MClientUtils.getDataFromRMS(Integer.toString(ScreenManagerAppInterface.vscreenPrimManager.cvscreenId) + "-" + name + "_pCaCur");
			}
			if (pCacheCursor != null)
			{
				// A cursor that does not parse lands in the catch and leaves the index from
				// selectedText, or 0.
				this.selectedIndex = Integer.parseInt(pCacheCursor);
				preset = true;
			}
		}
		catch (Exception ex)
		{
			// keep the default selection
		}
		// With a default text and no selection given, the combo starts with nothing selected.
		if (!preset && toolTip != null)
		{
			isDefaultState = true;
			selectedIndex = -1;
		}
		buildLayout();
		// Seeds the session key with the selected code only when nothing is stored yet.
		if (this.sessionKey != null && this.codes != null && selectedIndex >= 0)
		{
			// An existing session value is kept, so a code stored earlier is not overwritten by
			// the initial selection.
			if (MClientUtils.getSessionData(sessionKey) == null)
			{
				MClientUtils.setSessionData(sessionKey, this.codes[this.selectedIndex]);
			}
		}
	}

	/**
	 * Builds the optional label and the row holding the selected entry and the arrow.
	 */
	private void buildLayout()
	{
		// Shared by the label and the value row.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (label != null)
		{
			labelView = new TextView(context);
			labelView.setWidth(compWidth);
			labelView.setText(label);
			labelView.setTextColor(Styles.getLabelTextColor(styleKey, styleId + ""));
			labelView.setTextSize(Styles.getLabelTextSize(styleKey, styleId + ""));
			if (ScreenManager.isRightAlign)
			{
				labelView.setGravity(Gravity.RIGHT);
			}
			addView(labelView, layoutParams);
		}
		valueRow = new LinearLayout(context);
		valueRow.setOrientation(HORIZONTAL);
		valueRow.setGravity(Gravity.CENTER_VERTICAL);
		valueRow.setBackgroundResource(ScreenManager.cvscreenManagerAppInterface.getResourceID("text_spinner"));
		String bgcolor = Styles.getBackgroundColor(styleKey, styleId + "");
		if (bgcolor != null)
		{
			if (bgcolor.startsWith("img"))
			{
				valueRow.setBackgroundDrawable(ImageManager.getAdjImage(context, bgcolor));
			}
			else
			{
				// bgcolor is six hex digits, RRGGBB: "1A2B3C" gives rgb(26, 43, 60). substring(4)
				// takes everything after the green pair.
				int color[] = {Integer.parseInt(bgcolor.substring(0, 2), 16), Integer.parseInt(bgcolor.substring(2, 4), 16), Integer.parseInt(bgcolor.substring(4), 16)};
				valueRow.setBackgroundColor(Color.rgb(color[0], color[1], color[2]));
			}
		}
		// Arrow names must start with "img", otherwise the default arrow image is used.
		String arrowImage = Styles.getArrow(styleKey, styleId + "");
		if (arrowImage == null || !arrowImage.startsWith("img"))
		{
			arrowImage = "imgsubmenuarrow";
		}
		arrowView = new ImageView(context);
		Drawable arrow = ImageManager.getAdjImage(context, arrowImage);
		arrowView.setImageDrawable(arrow);
		arrowView.setOnTouchListener(new ComboTouchListener(this));
		addView(valueRow, layoutParams);
		showSelected();
	}

	/**
	 * Puts the selected entry, or the default text, in front of the arrow. The entry touch opens
	 * the frame list on release for custom combos, the popup list otherwise.
	 */
	void showSelected()
	{
		// arrowView is added again below. Removing it from valueRow first is needed because a view
		// that still has a parent cannot be added again.
		valueRow.removeAllViews();
		View cell;
		if (selectedIndex < 0 || dataValues == null)
		{
			TextView defaultView = new TextView(context);
			defaultView.setText(defaultTitle);
			defaultView.setTextColor(Color.GRAY);
			defaultView.setTextSize(15.0F);
			defaultView.setSingleLine(!wrapText);
			cell = defaultView;
		}
		else
		{
			// false for the shown cell; popup rows pass true.
			cell = new GridCellLayout(this, context, selectedIndex, false);
		}
		if (useFrameCombo)
		{
			cell.setOnTouchListener(new ActionUpTouchListener(this));
		}
		else
		{
			cell.setOnTouchListener(new ItemTouchListener(this));
		}
		int arrowWidth = 0;
		if (arrowView.getDrawable() != null)
		{
			// The cell takes the width the arrow leaves: 240 px minus a 24 px arrow gives a 216 px
			// cell.
			arrowWidth = arrowView.getDrawable().getMinimumWidth();
		}
		LayoutParams cellParams = new LayoutParams(compWidth - arrowWidth, LayoutParams.WRAP_CONTENT);
		cellParams.gravity = Gravity.CENTER_VERTICAL;
		// In right-to-left layouts the arrow comes first.
		if (ScreenManager.isRightAlign)
		{
			valueRow.addView(arrowView);
			valueRow.addView(cell, cellParams);
		}
		else
		{
			valueRow.addView(cell, cellParams);
			valueRow.addView(arrowView);
		}
	}

	/**
	 * Opens the popup list of entries, once: isComClicked stays set until deletePopup clears it.
	 */
	boolean handleTouch()
	{
		ScreenManagerAppInterface.vscreenPrimManager.initializeTimeOutTimer();
		// A second touch while the popup is open builds nothing new.
		if (!ScreenManagerAppInterface.isComClicked)
		{
			ScreenManagerAppInterface.isComClicked = true;
			LinearLayout listLayout = new LinearLayout(context);
			listLayout.setOrientation(VERTICAL);
			for (int i = 0; dataValues != null && i < dataValues.length; i++)
			{
				GridCellLayout row = new GridCellLayout(this, context, i, true);
				// The row id is the entry index read back in onClick.
				row.setId(i);
				row.setClickable(true);
				row.setOnClickListener(this);
				listLayout.addView(row, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
			ScrollView listScroll = new ScrollView(context);
			listScroll.addView(listLayout);
			ScreenManager.cvscreenManagerAppInterface.popupUI = null;
			ScreenManager.cvscreenManagerAppInterface.popupUI = new PopupView(context, listScroll);
		}
		// Always true, including when the popup was already open.
		return true;
	}

	/**
	 * A row of the popup list was chosen.
	 */
	public void onClick(View row)
	{
		// Row ids are indexes 0 to dataValues.length - 1.
		setSelectedIndex(row.getId());
		ScreenManager.cvscreenManagerAppInterface.deletePopup();
	}

	/**
	 * Takes the entry chosen in the popup or in the frame list and shows it.
	 */
	void setSelectedIndex(int index)
	{
		// index must lie within dataValues. codes, eventValues and tertiaryValues are read at the
		// same index.
		selectedIndex = index;
		isDefaultState = false;
		showSelected();
		// Event 1 carries the session key and code when both exist, otherwise the tertiary value.
		fireEvent(1);
	}

	/**
	 * Rebuilds the values sent for the selection: the code or text alone when codes are used,
	 * index, text and code when codes exist, otherwise index and text. Nothing is sent while no
	 * entry is selected.
	 */
	private void refreshDataValue()
	{
		// Cleared first, so that with no selection both getters return null and not an older
		// value.
		pCacheCursor = null;
		sendValues = null;
		if (selectedIndex < 0)
		{
			return;
		}
		String text = dataValues[selectedIndex];
		if (ScreenManagerAppInterface.isInternational && !ScreenManagerAppInterface.isHybridInternational)
		{
			// Only the text is converted; codes and the index go out unchanged.
			text = StringVector.convertStringToUnicode(text);
		}
		if (useCodes)
		{
			sendValues = new String[1];
			if (codes != null)
			{
				sendValues[0] = codes[selectedIndex];
			}
			else
			{
				sendValues[0] = text;
			}
		}
		else if (codes != null)
		{
			sendValues = new String[3];
			sendValues[0] = Integer.toString(selectedIndex);
			sendValues[1] = text;
			sendValues[2] = codes[selectedIndex];
		}
		else
		{
			sendValues = new String[2];
			sendValues[0] = Integer.toString(selectedIndex);
			sendValues[1] = text;
		}
		// The same index string the constructor parses back from the cache.
		pCacheCursor = Integer.toString(selectedIndex);
	}

	public void doEventAction(int ev_action, String[] list)
	{
	}

	public void doEventAction(int ev_action, byte[] buffer)
	{
	}

	/**
	 * Event type 1 with a session key and codes sends the key and the selected code; type 7 sends
	 * the selected event value; other types send the selected tertiary value. Nothing fires until
	 * setEventRegistered has been called or while nothing is selected.
	 */
	public void fireEvent(int eventType)
	{
		if (this.eventRegistered && this.selectedIndex >= 0)
		{
			if (this.sessionKey != null && this.codes != null && eventType == 1)
			{
				String[] arg = {this.sessionKey, this.codes[this.selectedIndex]};
				ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, arg, false);
			}
			else if (eventType == 7)
			{
				if (this.eventValues != null)
				{
					// eventValues must be at least as long as dataValues.
					String[] arg = {this.eventValues[this.selectedIndex]};
					ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, arg, false);
				}
			}
			else if (this.tertiaryValues != null)
			{
				String[] arg = {this.tertiaryValues[this.selectedIndex]};
				ScreenManagerAppInterface.vscreenPrimManager.eventListener.handleEvent(name, eventType, arg, false);
			}
		}
	}

	public int getAlignType()
	{
		return alignment;
	}

	public int getCacheStatus()
	{
		return this.cacheStatus;
	}

	public int getCompWidth()
	{
		return compWidth;
	}

	public int getComponentType()
	{
		return COMBO_BOX_UI;
	}

	public String[] getDataValue()
	{
		// Recomputed on every call, and pCacheCursor with it. Until the first call,
		// getPCacheCursor returns what the constructor read from the cache.
		refreshDataValue();
		return sendValues;
	}

	public String getNameValue()
	{
		return this.name;
	}

	public String getPCacheCursor()
	{
		return this.pCacheCursor;
	}

	public String getSendLength()
	{
		return null;
	}

	public String validateComponent()
	{
		return null;
	}

	public void setEventRegistered()
	{
		this.eventRegistered = true;
	}

	public String validateDataOnly()
	{
		return null;
	}
}
