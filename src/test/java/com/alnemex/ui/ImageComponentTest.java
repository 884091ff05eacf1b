/*
 * Builds ImageComponent instances through one helper and checks where each picture comes from: PNG
 * hex in the session, hex passed with event 14, or an image name passed with event 5.
 * Widgets.sentActions collects the actions a tap sends, so the last case can check that a bcrq_15
 * action sends 15 on every tap.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alnemex.util.MClientUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Images loaded from session or stored data, replaced by events, and their tap actions. */
@RunWith(RobolectricTestRunner.class)
public class ImageComponentTest {
	Activity activity;
	List<String> sent;

	@Before
	public void setUp() {
		activity = Widgets.activity();
		sent = Widgets.sentActions(activity);
	}

	/**
	 * Encodes a 4x4 bitmap as PNG and writes each byte as two upper-case hex digits, so a byte
	 * 0x0A becomes "0A". This is the form the session and event data take in these cases.
	 */
	static String pngHex() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		StringBuilder hex = new StringBuilder();
		for (byte b : out.toByteArray())
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

	/**
	 * Only the path, load type, session flag, action and width vary between cases.
	 */
	ImageComponent image(String path, int loadType, boolean useSession, String action, int width) {
		return new ImageComponent(activity, path, loadType, null, null, useSession, action, false, false, false, false,
				null, 1, "page", null, 1, width, 0, false, false);
	}

	@Test
	public void sessionImageIsShownForLoadType2() {
		MClientUtils.setSessionData("imgOffer", pngHex());
		assertNotNull(image("imgOffer", 2, true, null, 50).imageView.getBackground());
	}

	@Test
	public void newImageDataIsShownOutsideSessionMode() {
		ImageComponent c = image("imgOffer", 2, false, null, 50);
		c.doEventAction(14, new String[] { pngHex() });
		assertNotNull(c.imageView.getBackground());
	}

	@Test
	public void eventImageReplacesTheShownOne() {
		ImageComponent c = image("imgpopup", 0, false, null, 50);
		c.doEventAction(5, new String[] { "imgbird" });
		assertSame(c.image, c.imageView.getBackground());
	}

	@Test
	public void imageWithoutDrawableAndWidthIsStillAdded() {
		// Load type 1 with width 0 is still expected to add exactly one child.
		assertEquals(1, image("imgpopup", 1, false, null, 0).getChildCount());
	}

	@Test
	public void prefixedActionRunsItsIdOnEveryTap() {
		ImageComponent c = image("imgpopup", 0, false, "bcrq_15", 50);
		c.handleAction();
		c.handleAction();
		assertEquals(List.of("15", "15"), sent);
	}
}
