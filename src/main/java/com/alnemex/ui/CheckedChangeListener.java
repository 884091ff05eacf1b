/*
 * Reacts to a checkbox toggle by recording the new state on controller.owner, both in the
 * checkedStates array and in the checked list. It then restyles the matching row when that row is
 * on screen. The checkbox's view id is used as the row position throughout.
 */
package com.alnemex.ui;

import android.view.View;
import android.widget.CompoundButton;

class CheckedChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final CheckBoxRow controller;
	final SelectableListAdapter adapter;

	CheckedChangeListener(CheckBoxRow controller, SelectableListAdapter adapter) {
		this.controller = controller;
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		View rowView;
		// The id must equal the adapter position, since it indexes checkedStates and both style
		// arrays.
		controller.owner.position = buttonView.getId();
		controller.owner.checkedStates[controller.owner.position] = isChecked;
		// Removing and re-adding at the same index replaces the entry and keeps the list size; the
		// list must already hold an entry at that position.
		controller.owner.checked.remove(controller.owner.position);
		controller.owner.checked.add(controller.owner.position,
				Boolean.valueOf(isChecked));
		// Translate the adapter position into the index of the visible child
		int childIndex = controller.owner.position
				- (controller.owner.tabLayout.getFirstVisiblePosition() - controller.owner.tabLayout
						.getHeaderViewsCount());
		// Rows scrolled off screen have no child view, so only their state is recorded.
		if (childIndex >= 0 && childIndex < controller.owner.tabLayout.getChildCount()) {
			rowView = controller.owner.tabLayout.getChildAt(childIndex);

			// Both branches mark the row as selected; only the style array differs.
			if (controller.owner.checkedStates[controller.owner.position]) {
				controller.owner.tabLayout.selectedRow = rowView;
				controller.owner.tabLayout.applyRowStyle(
						rowView,
						controller.owner.tabLayout.checkedStyles[controller.owner.position]);
			} else {
				controller.owner.tabLayout.selectedRow = rowView;
				controller.owner.tabLayout.applyRowStyle(
						rowView,
						controller.owner.tabLayout.uncheckedStyles[controller.owner.position]);
			}
		}
	}
}
