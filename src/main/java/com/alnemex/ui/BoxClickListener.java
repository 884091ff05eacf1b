package com.alnemex.ui;

import android.view.View;

/**
 * Table-mode check box click: makes the clicked item the current one. The box toggles itself and
 * BoxCheckListener handles the new state.
 */
class BoxClickListener implements View.OnClickListener {
	final CheckBoxListView listView;

	BoxClickListener(CheckBoxListView listView) {
		this.listView = listView;
	}

	public void onClick(View v) {
		// Nothing else is done here: dirty and event 1 come only from BoxCheckListener.
		listView.currentIndex = v.getId();
	}
}
