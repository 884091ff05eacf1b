/*
 * Drives MapItemOverlay through a MapComponent host whose popup views are plain TextViews set on
 * it directly. The first case lays out a MapView centred on the first of two markers and sends a
 * down and up touch over the second marker. It then expects the popup text, label, description and
 * visibility to come from that second item. The second case calls onTap directly on an item with
 * no title and expects the host's notFoundMessage in the popup.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a marker of the map reaches MapItemOverlay, which fills the popup from that item. */
@RunWith(RobolectricTestRunner.class)
public class MapItemTapTest {

	@Test
	public void markerTapShowsItsTitleAndDescription() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapComponent host = new MapComponent(activity, null, null, 15, 0, false, null, false, null, null,
				null, null, null, null, null, false, 0, "map", null, null, null, null, null, null, 0);
		// The host is built with null arrays, so the views and arrays the overlay reads or writes
		// are set here by hand.
		host.popupText = new TextView(activity);
		host.labelView = new TextView(activity);
		host.descriptionView = new TextView(activity);
		host.iconNames = new String[] { "a", "b" };
		host.titles = new String[] { "Branch A", "Branch B" };
		// The layout starts hidden, so the visibility check below shows that the tap made it
		// visible.
		host.contentLayout.setVisibility(View.INVISIBLE);

		MapView map = new MapView(activity, null);
		MapItemOverlay overlay = new MapItemOverlay(host, new BitmapDrawable(activity.getResources(),
				Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)));
		overlay.addItem(new OverlayItem(new GeoPoint(1300000, 103800000), "Branch A", "\nOpen 9-5"));
		// GeoPoint takes microdegrees, so 1301000 means 1.301 degrees and marker B lies 0.001
		// degrees north and east of the map centre.
		GeoPoint b = new GeoPoint(1301000, 103801000);
		overlay.addItem(new OverlayItem(b, "Branch B", "\nClosed"));
		map.getOverlays().add(overlay);
		map.getController().setZoom(16);
		map.getController().setCenter(new GeoPoint(1300000, 103800000));
		// Laying the map out at 480x800 gives the projection below a size to map points into.
		map.layout(0, 0, 480, 800);

		// The marker is anchored at its bottom centre, so its body lies above the point.
		Point p = map.getProjection().toPixels(b, null);
		long t = SystemClock.uptimeMillis();
		// Fifteen pixels above the point falls inside the 30-pixel-high marker, about halfway up
		// its body.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 15, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 15, 0));

		// The popup text is the title followed by the snippet, "Branch B" plus "\nClosed".
		assertEquals("Branch B\nClosed", host.popupText.getText().toString());
		assertEquals("Branch B", host.labelView.getText().toString());
		assertEquals("\nClosed", host.descriptionView.getText().toString());
		assertEquals(View.VISIBLE, host.contentLayout.getVisibility());
	}

	@Test
	public void itemWithoutTitleShowsTheNotFoundText() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MapComponent host = new MapComponent(activity, null, null, 15, 0, false, null, false, null, null,
				null, null, null, null, null, false, 0, "map", null, null, null, null, null, null, 0);
		host.popupText = new TextView(activity);
		MapItemOverlay overlay = new MapItemOverlay(host, new BitmapDrawable(activity.getResources(),
				Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)));
		overlay.addItem(new OverlayItem(new GeoPoint(1300000, 103800000), null, "\nOpen 9-5"));

		overlay.onTap(0);
		assertEquals(host.notFoundMessage, host.popupText.getText().toString());
	}
}
