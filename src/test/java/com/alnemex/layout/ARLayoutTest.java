package com.alnemex.layout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A landmark's bearing from the current position against the heading places its balloon. */
@RunWith(RobolectricTestRunner.class)
public class ARLayoutTest {

	@Test
	public void landmarkBearingAndHeadingGiveBalloonPosition() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ARLayout ar = new ARLayout(activity);
		// One landmark about 1.1 km due east of the current position (0, 0: no fix yet).
		ar.initLayout(activity, new String[] { "0:0.01" }, new String[] { "ATM" }, new String[] { "bubble" },
				null, null, null, null, new String[] { "East branch" }, null, 0, "ar", 0, 0);
		// Gives the 480x800 size that the screen positions are taken against.
		ar.layout(0, 0, 480, 800);
		Balloon balloon = ar.allBalloons[0];
		// The overlay's balloons list holds only the balloons in view; it is read by reflection.
		Field shown = MapOverlayView.class.getDeclaredField("balloons");
		shown.setAccessible(true);

		// Facing east it is straight ahead: in the middle, on the horizon line.
		ar.updateView(90f, 0f, 0f);
		assertEquals(240.0, balloon.screenX, 1.0);
		// The horizon line is a third of the height: 800 / 3 = 266 with integer division.
		assertEquals(800 / 3, balloon.screenY);
		assertEquals(1, ((ArrayList) shown.get(ar.overlay)).size());
		// Facing 15 degrees left of it, a quarter of the 60-degree view, it sits a quarter of the
		// width right of the middle.
		ar.updateView(75f, 0f, 0f);
		// 240 + 480 / 4 = 360.
		assertEquals(360.0, balloon.screenX, 1.0);

		// Facing north it is outside the view: no balloon, and on the radar it lies at full range
		// a quarter turn right of straight up.
		ar.updateView(0f, 0f, 0f);
		assertEquals(0, ((ArrayList) shown.get(ar.overlay)).size());
		// compassSize is the radar radius with the centre at (r, r), so east at full range is (2r,
		// r).
		int r = (int) ar.overlay.compassSize;
		assertEquals(2 * r, (int) balloon.mapX);
		assertEquals(r, (int) balloon.mapY);
	}
}
