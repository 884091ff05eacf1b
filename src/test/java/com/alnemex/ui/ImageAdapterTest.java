/*
 * Builds an ImageButtonGroup with two images, where the second name matches no image, and expects
 * the ImageAdapter view at position 1 to be an ImageView with no drawable. No convert view is
 * passed, so the adapter has to build the view itself.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grid of an image button group. */
@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

	@Test
	public void missingImageLeavesTheCellEmpty() {
		Activity activity = Widgets.activity();
		String[] images = { "imgpopup", "imgnosuchimage" };
		ImageButtonGroup group = new ImageButtonGroup(activity, new String[] { "1", "2" }, null, 1, 2, "imgpopup",
				"imgbird", (byte) 0, 0, "grid", images, images, 0);
		assertNull(((ImageView) new ImageAdapter(group).getView(1, null, null)).getDrawable());
	}
}
