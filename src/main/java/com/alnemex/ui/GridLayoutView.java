package com.alnemex.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Personalise list of a menu: one row per menu item with its icon and label, a check box that
 * keeps the item in the menu and a handle to drag it to another place. Its value is the values of
 * the checked rows in their current order, each followed by "@".
 */
public class GridLayoutView extends LinearLayout implements CustomUI, ListSelectionCallback {

	/** Style of the row check boxes. */
	static String checkBoxStyle = null;

	public byte align;
	Context context;
	TabLayoutGroup tabLayout;
	SelectableListAdapter adapter;
	String nameValue;
	String styleKey;
	int styleId;
	int compWidth;
	String[] dataValues;
	private boolean eventRegistered;

	/**
	 * actions, labels, values, images and check states are per row; a null labels array shows the
	 * action codes, a null values array sends them. A null checkedFlags takes rightSelect, and
	 * when both are null every row starts checked.
	 */
	public GridLayoutView(Context context, String[] actions, String name, int width, int height,
			String[] labels, String[] values, String caption, boolean[] checkedFlags, int styleKey,
			int childStyleId, String[] rightBoxAlign, int margin, byte alignType, boolean[] rightSelect,
			String[] imageURIs, String[] imageIds) {
		super(context);
		this.context = context;
		this.nameValue = name;
		this.styleKey = "" + styleKey;
		this.styleId = childStyleId;
		// checkBoxStyle is static, so each new list overwrites it for every instance.
		checkBoxStyle = this.styleKey;
		setOrientation(VERTICAL);
		// Width is a percentage of the screen width; 0 or above 92 means 92.
		if (width == 0 || width > 92)
			width = 92;
		// For example, width 50 on a 480 wide screen gives 240 pixels.
		compWidth = ScreenManager.screenWidth * width / 100;

		if (caption != null) {
			TextView captionView = new TextView(context);
			captionView.setText(caption);
			captionView.setTextColor(Styles.getLabelTextColor(this.styleKey, styleId + ""));
			captionView.setTextSize(Styles.getLabelTextSize(this.styleKey, styleId + ""));
			addView(captionView);
		}

		// actions sets the row count, so every non-null per-row array must be at least this long.
		int count = actions.length;
		ArrayList items = new ArrayList();
		// The row values ride in the adapter's subtitle list, which is moved and removed along
		// with the items.
		ArrayList rowValues = new ArrayList();
		ArrayList images = new ArrayList();
		for (int i = 0; i < count; i++) {
			items.add(labels != null ? labels[i] : actions[i]);
			rowValues.add(values != null ? values[i] : actions[i]);
			// imageIds take precedence over imageURIs. With neither, the row has no image.
			images.add(imageIds != null ? imageIds[i] : imageURIs != null ? imageURIs[i] : null);
		}
		if (checkedFlags == null)
			checkedFlags = rightSelect;

		tabLayout = new TabLayoutGroup(context);
		tabLayout.setDividerHeight(margin);
		String background = Styles.getBackgroundColor(this.styleKey, styleId + "");
		tabLayout.checkedStyles = new String[count];
		tabLayout.uncheckedStyles = new String[count];
		tabLayout.selectedParams = new AbsListView.LayoutParams[count];
		tabLayout.unselectedParams = new AbsListView.LayoutParams[count];
		for (int i = 0; i < count; i++) {
			String style = background;
			// Image backgrounds take the row position: "_s" alone, "_t" top, "_c" middle, "_b" bottom.
			if (style != null && style.startsWith("img")) {
				// For example, three rows with the style "img1" get "img1_t", "img1_c" and
				// "img1_b".
				if (count == 1)
					style += "_s";
				else if (i == 0)
					style += "_t";
				else if (i == count - 1)
					style += "_b";
				else
					style += "_c";
			}
			// "-1" means no style. Unchecked rows always get it.
			tabLayout.checkedStyles[i] = style != null ? style : "-1";
			tabLayout.uncheckedStyles[i] = "-1";
			tabLayout.selectedParams[i] = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			tabLayout.unselectedParams[i] = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		}

		adapter = new SelectableListAdapter(tabLayout, context, items, rowValues, this.styleKey, styleId, images, checkedFlags);
		tabLayout.setAdapter(adapter);
		// Drags are reported to this view. Data changes and removals go to the adapter, whose
		// checked and subtitle lists getDataValue reads.
		tabLayout.dragListener = this;
		tabLayout.dataChangeListener = adapter;
		tabLayout.removeListener = adapter;
		addView(tabLayout, new LinearLayout.LayoutParams(compWidth, LayoutParams.WRAP_CONTENT));
	}

	/** A list that is not editable takes no touches: no box can change and no row can move. */
	public void setEditable(boolean editable) {
		tabLayout.editable = editable;
	}

	@Override
	public void onViewSelected(View view) {
		tabLayout.selectedRow = view;
		tabLayout.applyRowStyle(view, TabLayoutGroup.dragBackgroundColor);
	}

	@Override
	public void onItemChanged(int pos, int prevPos, ListView listView) {
		// The row left behind gets its own style back, the row now under the drag is marked.
		View prev = listView.getChildAt(prevPos - listView.getFirstVisiblePosition());
		// The row being dragged keeps the drag colour and is never restyled here.
		if (prev != tabLayout.selectedRow) {
			if (((Boolean) adapter.checked.get(prevPos)).booleanValue())
				tabLayout.applyRowStyle(prev, tabLayout.checkedStyles[prevPos]);
			else
				tabLayout.applyRowStyle(prev, tabLayout.uncheckedStyles[prevPos]);
		}
		View current = listView.getChildAt(pos - listView.getFirstVisiblePosition());
		if (current != tabLayout.selectedRow)
			tabLayout.applyRowStyle(current, TabLayoutGroup.focusedBackgroundColor);
	}

	@Override
	public String[] getDataValue() {
		if (dataValues == null)
			dataValues = new String[1];
		// The value is rebuilt on every call into the same array, so callers share one object. For
		// example, checked rows "a" and "c" give "a@c@". With no checked row the value is "".
		dataValues[0] = "";
		for (int i = 0; i < adapter.checked.size(); i++) {
			if (((Boolean) adapter.checked.get(i)).booleanValue())
				dataValues[0] += adapter.subtitles.get(i) + "@";
		}
		return dataValues;
	}

	@Override
	public String getNameValue() {
		return nameValue;
	}

	@Override
	public int getComponentType() {
		return CustomUI.MENU_UI;
	}

	@Override
	public int getCompWidth() {
		return compWidth;
	}

	@Override
	public int getAlignType() {
		return align;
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
