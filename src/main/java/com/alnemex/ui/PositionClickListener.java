/*
 * Click listener tied to one fixed index; each click passes that index to the overlay host's
 * handleItemAction.
 */
package com.alnemex.ui;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final MapItemOverlay holder;
    final int position;
    
    PositionClickListener(MapItemOverlay overlay, int index) {
	    holder = overlay;
        position = index;
    }

	public void onClick(View view) {
		
        holder.host.handleItemAction(position);
	}

}
