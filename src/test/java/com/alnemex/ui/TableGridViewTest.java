/*
 * Builds two-row TableGridView lists in a Robolectric activity and checks how a row answers
 * touches and clicks. A press recolours the first row's label with focusTextColor, a cancel brings
 * back textColor, and a click sets selectedIndex and a data value. Every test builds its list
 * through list(), which varies only the type byte, images, hints and values, and touch() sends a
 * single event to the first row.
 */
package com.alnemex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.MotionEvent;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rows of a list: built from labels, values, images and hints, then touched and tapped. */
@RunWith(RobolectricTestRunner.class)
public class TableGridViewTest {
	private Activity activity;

	@Before
	public void setUp() {
		// Widgets.activity() also installs the controller and the 480x800 screen size before any
		// list is built.
		activity = Widgets.activity();
	}

	private TableGridView list(byte type, String[] images, String[] hints, String[] values) {
		return new TableGridView(activity, new String[] { "Savings", "Current" }, images, new String[] { "S", "C" }, hints,
				null, null, type, 92, 0, values, null, null, false, false, 0, false, 7, 0, "acct", 0);
	}

	private static boolean touch(TableGridView list, int action) {
		return list.itemRows[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	@Test
	public void touchOnRowWithValuesMarksItsLabel() {
		TableGridView list = list((byte) 0, null, new String[] { "10" }, new String[] { "100.00", "5.00" });
		touch(list, MotionEvent.ACTION_DOWN);
		assertEquals(list.focusTextColor, list.itemLabelViews[0].getCurrentTextColor());
	}

	@Test
	public void touchOnRowWithoutHints() {
		TableGridView list = list((byte) 0, null, null, null);
		touch(list, MotionEvent.ACTION_DOWN);
		assertEquals(0, list.selectedIndex);
	}

	@Test
	public void cancelledTouchOnRightAlignedRowWithValuesAndImages() {
		// isRightAlign is static, so it stays true for any test that runs later in the same
		// process.
		ScreenManager.isRightAlign = true;
		TableGridView list = list((byte) 2, new String[] { "defimg", "defimg" }, new String[] { "10" },
				new String[] { "100.00", "5.00" });
		touch(list, MotionEvent.ACTION_DOWN);
		touch(list, MotionEvent.ACTION_CANCEL);
		assertEquals(list.textColor, list.itemLabelViews[0].getCurrentTextColor());
	}

	@Test
	public void tapOnRowWithoutHintsTakesItsValue() {
		TableGridView list = list((byte) 0, null, null, null);
		list.itemRows[1].performClick();
		assertEquals(1, list.selectedIndex);
		assertNotNull(list.getDataValue());
	}

	@Test
	public void valueEndingInLineBreakKeepsItsText() {
		// A trailing line break is dropped from the shown text, and a value made only of a line
		// break shows as empty.
		TableGridView list = list((byte) 0, null, new String[] { "10" }, new String[] { "100.00\n", "\n" });
		assertEquals("100.00", list.valueViews[0].getText().toString());
		assertEquals("", list.valueViews[1].getText().toString());
	}
}
