package com.alnemex.ui;

/**
 * Puts the decoded image of an ImageComponent on its view; posted to the UI thread.
 */
class DrawableUiUpdater implements Runnable {
	final ImageComponent owner;

	DrawableUiUpdater(ImageComponent imageComponent) {
		owner = imageComponent;
	}

	public void run() {
		// Touches the view, so it must run on the UI thread. A null image leaves the view without
		// a background.
		owner.imageView.setBackgroundDrawable(owner.image);
	}

}
