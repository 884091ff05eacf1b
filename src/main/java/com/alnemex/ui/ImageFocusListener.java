package com.alnemex.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the pressed image of a grid menu cell while it has focus and its normal image otherwise;
 * the view id is the item index.
 */
class ImageFocusListener implements View.OnFocusChangeListener {
    final ImageAdapter adapter;

    ImageFocusListener(ImageAdapter imageAdapter) {
	    adapter = imageAdapter;
    }

	public void onFocusChange(View v, boolean hasFocus) {
		try{
			// The view id indexes both image arrays. A bad id or an unknown name throws, is
			// ignored, and leaves the current image.
			String name = hasFocus ? adapter.owner.pressedImages[v.getId()] : adapter.owner.normalImages[v.getId()];
			((ImageView) v).setImageDrawable(adapter.owner.context.getResources().getDrawable(
					ScreenManager.cvscreenManagerAppInterface.getResourceID(name)));
		}catch(Exception e){
		}
	}

}
