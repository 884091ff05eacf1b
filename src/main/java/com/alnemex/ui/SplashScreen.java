package com.alnemex.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * The start-up view: the drawable named imageName stretched over the whole screen.
 */
public class SplashScreen extends ImageView {

	private final String imageName;

	public SplashScreen(Context context, String type, String imageName) {
		super(context);
		this.imageName = imageName;
		// FIT_XY stretches the image to the view on both axes and ignores its aspect ratio.
		setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage();
	}

	/**
	 * Reloads the drawable so that the resource for the new configuration is used.
	 */
	public void onConfigurationChanged() {
		loadImage();
	}

	private void loadImage() {
		int id = ScreenManager.cvscreenManagerAppInterface.getResourceID(imageName);
		// getResourceID returns -1 for an unknown name. The current drawable then stays, including
		// the previous one after a configuration change.
		if (id != -1) {
			setImageDrawable(getContext().getResources().getDrawable(id));
		}
	}
}
