package com.alnemex.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.alnemex.ui.ScreenManager;

import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Wrapping of label text, and the label panel of the landmark in the middle of the view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapOverlayViewTest {

	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

	/**
	 * Joins the wrapped lines, so the checks look at which characters survive, not where the
	 * breaks fall.
	 */
	private static String join(Vector lines) {
		StringBuilder all = new StringBuilder();
		for (Object line : lines)
			all.append(line);
		return all.toString();
	}

	@Test
	public void textWithDoubleSpaceBeforeLongWordIsWrapped() throws Exception {
		Paint paint = new Paint();
		paint.setTextSize(20);
		// The first line ends between the two spaces, so the rest starts with a space. The wrap
		// runs on a thread of its own, so that a wrap that never ends fails the case.
		int width = (int) paint.measureText("aaaa ") + 1;
		FutureTask<Vector> wrap = new FutureTask<>(() -> MapOverlayView.wrapText("aaaa  bbbbbbbbbbbbbbbbbbbb", paint, width));
		Thread thread = new Thread(wrap);
		// Daemon, so a wrap that never returns does not keep the test JVM running after the
		// timeout.
		thread.setDaemon(true);
		thread.start();
		// One of the two spaces is dropped at the break.
		assertEquals("aaaa bbbbbbbbbbbbbbbbbbbb", join(wrap.get(20, TimeUnit.SECONDS)));
	}

	@Test
	public void wordWiderThanTheLineIsCut() {
		Paint paint = new Paint();
		paint.setTextSize(20);
		// The word is far wider than this line, so it must be split with no characters lost. The
		// space after "aa" is dropped at the break.
		int width = (int) paint.measureText("bbbbbbbbbb");
		Vector lines = MapOverlayView.wrapText("aa bbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", paint, width);
		assertEquals("aabbbbbbbbbbbbbbbbbbbbbbbbbbbbbb", join(lines));
	}

	/**
	 * An AR view of 480x800 with the given landmarks ("0:0.01" lies east and "0.01:0" north of the
	 * current position), each with its own icon; the AR default image names no drawable of the app,
	 * so an unknown icon name gives no bitmap.
	 */
	private static ARLayout arView(String[] coordinates, String[] icons, String[] actions) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Static fields, set on every call so that no value carries over from another test.
		ScreenManager.screenWidth = 480;
		ResourceNames.fallbackResourceName = "nosuchdefault";
		ARLayout ar = new ARLayout(activity);
		ar.initLayout(activity, coordinates, null, icons, null, new int[] { 1, 1 }, actions, null,
				new String[] { "East", "North" }, null, 0, "ar", 0, 0);
		// Measured and laid out so the overlay has a size before it is drawn.
		ar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		ar.layout(0, 0, 480, 800);
		return ar;
	}

	@Test
	public void labelWithoutIconClearsThePreviousAction() {
		ARLayout ar = arView(new String[] { "0:0.01", "0.01:0" }, new String[] { "bubble", "nosuchicon" },
				new String[] { "pay", null });
		ar.updateView(90f, 0f, 0f);
		ar.overlay.draw(canvas);
		// The east landmark is in the middle of the view, so its action becomes the overlay's.
		assertEquals("pay", ar.overlay.actionName);

		// Facing north puts the second landmark in the middle. It has no icon bitmap and no
		// action, and "pay" must not stay.
		ar.updateView(0f, 0f, 0f);
		ar.overlay.draw(canvas);
		assertNull(ar.overlay.actionName);
	}

	@Test
	public void balloonWithoutIconLeavesTheLockIconDrawn() {
		ARLayout ar = arView(new String[] { "0:0.01" }, new String[] { "nosuchicon" }, null);
		ar.updateView(90f, 0f, 0f);
		ar.overlay.draw(canvas);
		// lockHeight is still set when the balloon's icon gives no bitmap.
		assertTrue(ar.overlay.lockHeight > 0);
	}
}
