/*
 * Forwards every click on the view it is set on to the owning ImageComponent's handleAction.
 */
package com.alnemex.ui;

import android.view.View;

class ImageClickHandler implements View.OnClickListener {
	final ImageComponent owner;

	ImageClickHandler(ImageComponent imageComponent) {
		owner = imageComponent;
	}

	public void onClick(View v) {
		owner.handleAction();
	}

}
