package com.alnemex.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Background drawable made from a decoded bitmap, stretched over the view it is set on.
 */
public class BitmapBackgroundDrawable extends BitmapDrawable {

	/**
	 * The bitmap is stretched over the bounds the drawable is given.
	 */
	public BitmapBackgroundDrawable(Bitmap bitmap) {
		super(bitmap);
	}
}
