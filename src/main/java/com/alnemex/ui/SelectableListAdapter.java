package com.alnemex.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * Adapter for a list of check box rows that can be removed and reordered.
 *
 */
public class SelectableListAdapter extends BaseAdapter implements IndexSelectedListener, DataChangeListener {
	Context context;
	public ArrayList items;
	public ArrayList subtitles;
	public ArrayList checked;
	CheckBoxRow currentRow;

	/** The set of check boxes for the list */
	CheckBox checkBoxes[] = null;

	/** An array to keep track of which ones are checked */
	boolean checkedStates[] = null;

	/** Name of the icon image of each row */
	ArrayList images = null;

	/** Position of the current list item. */
	int position;

	/** Drag-n-Drop functionality Instance */
	TabLayoutGroup tabLayout = null;
	int highlightColor = Color.BLACK;
	String styleName;
	int styleId;
	/** Caption text */
	String caption = null;

	public SelectableListAdapter(TabLayoutGroup layout, Context context, ArrayList items, ArrayList subtitles, String styleName,  int styleId, ArrayList images, boolean[] isChecked) {
		this.tabLayout = layout;
		this.styleName = styleName;
		this.styleId = styleId;
		this.images = images;
		// Items, subtitles and images are kept by reference, so later removes and moves change the
		// caller's lists too.
		setup(context, new int[]{ android.R.layout.simple_list_item_1 }, new int[]{ android.R.id.text1 }, items, subtitles, styleName, isChecked);
	}

	private void setup(Context context, int[] layouts, int[] ids, ArrayList items, ArrayList subtitles, String styleName, boolean[] isChecked) {
		this.items = items;
		this.subtitles = subtitles;
		// Both arrays are sized once from the starting item count and never resized, so removing
		// rows leaves stale trailing slots.
		checkBoxes = new CheckBox[this.items.size()];
		checkedStates = new boolean[this.items.size()];		
		checked = new ArrayList();
		for (int i = 0; i < this.items.size(); i++) {
			// A non-null isChecked must have at least as many entries as items; a null one starts
			// every row as checked.
			if (isChecked != null) {
				checkedStates[i] = isChecked[i];
			} else {
				checkedStates[i] = true;
			}
			// The checked list mirrors checkedStates but, unlike the array, shrinks and reorders
			// along with items.
			checked.add(checkedStates[i]);
		}

		this.context = context;
		this.styleName = styleName;
	}

	@Override
	public void onIndexSelected(int whichElement) {
		if ((whichElement >= 0) && (whichElement < items.size() )) {
			// Manage the checking case; checked moves with items, so it holds the state of the row
			// now at this index even before the list redraws.
			if (((Boolean)checked.get(whichElement)).booleanValue()) {
				if (items != null)
					items.remove(whichElement);

				if (subtitles != null)
					subtitles.remove(whichElement);

				// Checked is removed without a null test, so it must stay index-aligned with items
				// and subtitles.
				checked.remove(whichElement);
				// This clears the background of the row built last by getView, which need not be
				// the row just removed.
				currentRow.setBackgroundResource(0);
			}
		}
	}

	@Override
	public void moveItem(int fromPosition, int toPosition) {
		if (items != null) {
			String item = (String) items.get(fromPosition);
			items.remove(fromPosition);
			items.add(toPosition, item);
		}

		if (subtitles != null) {
			String subtitle = (String) subtitles.get(fromPosition);
			subtitles.remove(fromPosition);
			subtitles.add(toPosition, subtitle);
		}

		// Items, subtitles, checked and images are each moved by remove then insert at toPosition,
		// so all four must keep the same length and order.
		boolean chkState = ((Boolean)checked.get(fromPosition)).booleanValue();
		checked.remove(fromPosition);
		checked.add(toPosition, new Boolean(chkState));
		
		// Every row is restyled after a move, and checkedStyles and uncheckedStyles must hold an
		// entry for each index up to checked.size() - 1.
		for (int i = 0; i < checked.size(); i++) {
			if (((Boolean)checked.get(i)).booleanValue()) {
				this.tabLayout.selectedChild =  this.tabLayout.getChildAt(i);
				this.tabLayout.applyRowStyle(this.tabLayout.selectedChild, this.tabLayout.checkedStyles[i]);
			}else {
				this.tabLayout.selectedChild =  this.tabLayout.getChildAt(i);
				this.tabLayout.applyRowStyle(this.tabLayout.selectedChild, this.tabLayout.uncheckedStyles[i]);
			}
		}
		if (images != null) {
			String image = (String) images.get(fromPosition);
			images.remove(fromPosition);
			images.add(toPosition, image);
		}
	}
	
	/**
	 * Applies the specified style to the check box.
	 */
	public void applyStyle(final CheckBox checkBox , String styleName) {
		
		if (styleName != null) {
			// The adapter's numeric style id is turned into a string to match the Styles lookup
			// signature.
			int textColor = Styles.getTextColor(styleName, this.styleId + "");
			int textSize = Styles.getTextSize(styleName, this.styleId + "");
			checkBox.setTextColor(textColor);
			checkBox.setTextSize(textSize);
			checkBox.setTypeface(Styles.getTextStyle(styleName, this.styleId + ""));
			// These colours are static on TabLayoutGroup, so styling one check box changes them
			// for every tab layout.
			TabLayoutGroup.focusedBackgroundColor = Styles.getFocusedBackgroundColor(styleName, this.styleId + "");
			TabLayoutGroup.dragBackgroundColor = Styles.getDragBackgroundColor(styleName, this.styleId + "");
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) { 
		// A new CheckBox and row are built on every call and convertView is never reused; the new
		// box replaces the earlier one for that position.
		checkBoxes[position] = new CheckBox(context);
		checkBoxes[position].setId(position);
		// Images is read without a null test, so this needs a non-null images list as long as
		// items.
		currentRow = new CheckBoxRow(this, context, (String)items.get(position), checkBoxes[position], (Boolean)checked.get(position), (String)images.get(position) );

		if ( ((Boolean)checked.get(position)).booleanValue()) {
			// Rows built here always use style slot 0, whereas moveItem uses the per-index style.
			tabLayout.applyRowStyle(currentRow, tabLayout.checkedStyles[0]);
		}else {
			tabLayout.applyRowStyle(currentRow, tabLayout.uncheckedStyles[0]);
		}
		        		
		return currentRow;
	}
}
