/*
 * Callback for list position changes, with new and previous positions, and view selection.
 */
package com.alnemex.ui;

import android.view.View;
import android.widget.ListView;

public interface ListSelectionCallback {
	
	void onItemChanged(int pos, int prevPos, ListView listView);

	void onViewSelected(View view);

}
