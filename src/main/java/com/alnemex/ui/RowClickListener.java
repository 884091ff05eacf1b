package com.alnemex.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * Table-mode row click: toggles the row's check box (the row id is the item index), which then
 * reports through its own check listener.
 */
class RowClickListener implements View.OnClickListener {
	final CheckBoxListView listView;

	RowClickListener(CheckBoxListView listView) {
		this.listView = listView;
	}

	public void onClick(View v) {
		// The row's view id must be a valid index into checkBoxes. setChecked fires the box's own
		// listener.
		CheckBox box = listView.checkBoxes[v.getId()];
		box.setChecked(!box.isChecked());
	}
}
