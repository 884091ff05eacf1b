package com.alnemex.ui;

import android.widget.CompoundButton;

/**
 * Plain-mode check boxes of a CheckBoxListView: records the new state of the box (its id is the
 * item index) and fires event 1.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckBoxListView listView;

	CheckChangeListener(CheckBoxListView listView) {
		this.listView = listView;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The view id is the item index, so it must lie within selected.
		listView.currentIndex = buttonView.getId();
		listView.selected[listView.currentIndex] = isChecked;
		listView.dirty = true;
		// The event fires after selected and dirty are updated, so handlers see the new state.
		listView.fireEvent(1);
	}
}
