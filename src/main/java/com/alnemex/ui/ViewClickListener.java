/*
 * Forwards every click to the owning group's handleClick and discards any exception it throws.
 */
package com.alnemex.ui;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final ImageButtonGroup owner;
    
    ViewClickListener(ImageButtonGroup buttonGroup) {
	    owner = buttonGroup;
    }

	public void onClick(View v) {
		try{
			owner.handleClick(v);
		}catch(Exception e){
		}
	}

}
