package com.alnemex.ui;

import android.widget.CompoundButton;

import com.alnemex.util.ImageManager;

/**
 * Table-mode check boxes of a CheckBoxListView: records the new state, shows the checked or
 * unchecked image and fires event 1.
 */
class BoxCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CheckBoxListView listView;

	BoxCheckListener(CheckBoxListView listView) {
		this.listView = listView;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The box's view id is its item index, so it must lie within selected.
		listView.currentIndex = buttonView.getId();
		listView.selected[listView.currentIndex] = isChecked;
		listView.dirty = true;
		if(isChecked)
			buttonView.setButtonDrawable(ImageManager.getAdjImage(listView.context, listView.checkedImage));
		else
			buttonView.setButtonDrawable(ImageManager.getAdjImage(listView.context, listView.uncheckedImage));
		// The event fires after the state and image are updated, so handlers see the new state.
		listView.fireEvent(1);
	}
}
