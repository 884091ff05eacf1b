package com.alnemex.ui;

import android.view.View;
import android.widget.CompoundButton;

class CheckedChangeListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final CheckBoxRow controller;
	final SelectableListAdapter context;

	CheckedChangeListener(CheckBoxRow parent, SelectableListAdapter parent2) {
		this.controller = parent;
		this.context = parent2;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		View v;
		// The button's id is used as the row's adapter position, so ids must match positions and
		// index the state arrays.
		controller.owner.position = buttonView.getId();
		controller.owner.checkedStates[controller.owner.position] = isChecked;
		// Removing and re-adding at the same index replaces that row's entry in checked.
		controller.owner.checked.remove(controller.owner.position);
		controller.owner.checked.add(controller.owner.position,
				Boolean.valueOf(isChecked));
		// Translate the adapter position into the index of the visible child
		int pos = controller.owner.position
				- (controller.owner.tabLayout.getFirstVisiblePosition() - controller.owner.tabLayout
						.getHeaderViewsCount());
		// Rows scrolled off screen have no child view, so only their stored state changes.
		if (pos >= 0 && pos < controller.owner.tabLayout.getChildCount()) {
			v = controller.owner.tabLayout.getChildAt(pos);

			if (controller.owner.checkedStates[controller.owner.position]) {
				controller.owner.tabLayout.selectedRow = v;
				controller.owner.tabLayout.applyRowStyle(
						v,
						controller.owner.tabLayout.checkedStyles[controller.owner.position]);
			} else {
				controller.owner.tabLayout.selectedRow = v;
				controller.owner.tabLayout.applyRowStyle(
						v,
						controller.owner.tabLayout.uncheckedStyles[controller.owner.position]);
			}
		}
	}
}
