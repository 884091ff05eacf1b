/*
 * Lays out a one-by-one TableGridLayout at 480x800 and checks two cases: a row added after the
 * first layout gets a width on the next pass, and a KeypadTextInput added with addAbsoluteCell
 * past the last column still lands in the current row.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableGridLayoutTest {
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	TableGridLayout grid = new TableGridLayout(activity, 1, 1, 0, false, "g", "0", 0, null);

	static void layout(View v) {
		v.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}

	@Test
	public void rowAddedAfterTheFirstLayoutIsPlaced() {
		TextView a = new TextView(activity);
		a.setText("A");
		grid.addView(a);
		layout(grid);
		TextView b = new TextView(activity);
		b.setText("B");
		grid.addView(b);
		// The second layout pass has to place b as well; a width above 0 shows that it was
		// measured and laid out.
		layout(grid);
		assertTrue(b.getWidth() > 0);
	}

	@Test
	public void keypadCellPastTheLastColumnIsAdded() {
		KeypadTextInput keypad = new KeypadTextInput(activity, "5", false, 0, 0, 0, false, false, false, false, 0, "pin", 0, 0, -1);
		grid.addAbsoluteCell(keypad, 0, 1, null, 0, 0, null, false);
		// The keypad is expected as the first child of the current row's first child.
		assertEquals(keypad, ((ViewGroup) grid.currentRowLayout.getChildAt(0)).getChildAt(0));
	}
}
