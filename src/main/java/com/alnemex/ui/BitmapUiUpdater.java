package com.alnemex.ui;

/**
 * Puts an image fetched from a URL on the ImageComponent's view, as its content when useImageView
 * is set and as its background otherwise; posted to the UI thread.
 */
class BitmapUiUpdater implements Runnable {
	final ImageComponent owner;

	BitmapUiUpdater(ImageComponent imageComponent) {
		owner = imageComponent;
	}

	/**
	 * This touches views, so it must be posted to the UI thread.
	 */
	public void run() {
		if(owner.useImageView){
			owner.imageView.setImageDrawable(owner.image);
		}
		else{
			// As a background the image is stretched to the view's size.
			owner.imageView.setBackgroundDrawable(owner.image);
		}
	}

}
